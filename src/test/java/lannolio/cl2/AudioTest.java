/*
 * Tests chapter audio end to end: downloading to external storage, playback controls, corrupt
 * files and missing files or storage. A local HTTP server on port 80 stands in for the audio host
 * and is started before each test and stopped after it. It serves files from stubs/audio-host by
 * request path. Playback runs on Robolectric's ShadowMediaPlayer, which only "knows" a file once a
 * test registers media info or an exception for its path. Results are read back from
 * notifications, the status label, the progress bar, the play button's drawable and toasts.
 */
package lannolio.cl2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

public class AudioTest extends PruebaBase {

	/**
	 * Root of the served tree. A request for /biblia/bibliaMp3-RV/1-1.mp3 resolves to
	 * RAIZ/biblia/bibliaMp3-RV/1-1.mp3.
	 */
	static final Path RAIZ = Paths.get("stubs/audio-host").toAbsolutePath();
	private HttpServer servidor;

	@Before
	public void servirElHostDeAudio() throws Exception {
		// www.audio-host.example lleva a 127.0.0.1 por stubs/hosts (jdk.net.hosts.file)
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// Maps each request path onto a file under RAIZ, dropping the leading slash before
		// resolving.
		servidor.createContext("/", intercambio -> {
			Path archivo = RAIZ.resolve(intercambio.getRequestURI().getPath().substring(1)).normalize();
			// normalize() folds any ".." segments, and the startsWith check then keeps the served
			// files inside RAIZ. Paths outside it, directories and missing files all fall to the
			// 404 branch.
			if (archivo.startsWith(RAIZ) && Files.isRegularFile(archivo)) {
				byte[] bytes = Files.readAllBytes(archivo);
				intercambio.sendResponseHeaders(200, bytes.length);
				intercambio.getResponseBody().write(bytes);
			} else {
				// A length of -1 sends the 404 with no body.
				intercambio.sendResponseHeaders(404, -1);
			}
			// Closing the exchange ends the response on both branches.
			intercambio.close();
		});
		servidor.start();
	}

	@After
	public void detenerElHost() {
		servidor.stop(0);
	}

	/**
	 * Returns the content text of the most recently posted notification. With no notifications
	 * posted, get(-1) throws IndexOutOfBoundsException.
	 */
	static String ultimaNotificacion() {
		NotificationManager gestor = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<android.app.Notification> todas = shadowOf(gestor).getAllNotifications();
		return shadowOf(todas.get(todas.size() - 1)).getContentText().toString();
	}

	/**
	 * Genesis 1 is opened with storage mounted. The first press finds no local file and downloads
	 * it; the later presses play, pause and stop it.
	 */
	@Test
	public void reproducirDescargaTocaPausaYDetiene() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Versiculos genesis = versiculos("Génesis", 0, 1);
		TextView estado = (TextView) genesis.findViewById(R.id.estado);

		genesis.findViewById(R.id.reproducir).performClick();
		File mp3 = new File(Environment.getExternalStorageDirectory(), "sbrv/1-1.mp3");
		// The saved file must match the served bytes exactly. This shows the download lands in
		// sbrv/ named <book>-<chapter>.mp3 with book 1 for Genesis.
		assertArrayEquals(Files.readAllBytes(RAIZ.resolve("biblia/bibliaMp3-RV/1-1.mp3")), Files.readAllBytes(mp3.toPath()));
		assertEquals("Audio de la biblia descargado.", ultimaNotificacion());
		// 100 means the progress bar reached the end of the download.
		assertEquals(100, ((ProgressBar) genesis.findViewById(R.id.barraProgreso)).getProgress());

		// Lo que el teléfono sabe del archivo: su duración
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// With media info registered (60000 ms), the player can prepare this path. The press now
		// plays instead of downloading, because the file exists.
		genesis.findViewById(R.id.reproducir).performClick();
		assertEquals("Estado: Reproduciendo.", estado.getText().toString());
		// The button switches to the pause drawable while playing and back to the play drawable
		// when paused.
		assertEquals(R.drawable.audio_pause, shadowOf(genesis.findViewById(R.id.reproducir).getBackground()).getCreatedFromResId());
		genesis.findViewById(R.id.reproducir).performClick();
		assertEquals("Estado: Pausado.", estado.getText().toString());
		assertEquals(R.drawable.audio_play, shadowOf(genesis.findViewById(R.id.reproducir).getBackground()).getCreatedFromResId());
		// Stop is a separate button and sets the "Detenido" status.
		genesis.findViewById(R.id.stop).performClick();
		assertEquals("Estado: Detenido.", estado.getText().toString());
	}

	/**
	 * The file is downloaded first, then registered as failing to load. ASSERT makes any call in
	 * the wrong player state throw, so this test passes only if the activity never starts a player
	 * that failed to prepare.
	 */
	@Test
	public void archivoQueNoSePreparaNoSeToca() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Versiculos genesis = versiculos("Génesis", 0, 1);
		genesis.findViewById(R.id.reproducir).performClick();
		File mp3 = new File(Environment.getExternalStorageDirectory(), "sbrv/1-1.mp3");
		// un archivo dañado: el reproductor no lo prepara y, como el teléfono, falla al tocar sin preparar
		ShadowMediaPlayer.addException(DataSource.toDataSource(mp3.getAbsolutePath()), new IOException("dañado"));
		ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> sombra.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
		// Pressed twice so that both the first attempt and a retry on the same failing file are
		// covered.
		genesis.findViewById(R.id.reproducir).performClick();
		genesis.findViewById(R.id.reproducir).performClick();
		// The button must stay on the play drawable, since playback never began.
		assertEquals(R.drawable.audio_play, shadowOf(genesis.findViewById(R.id.reproducir).getBackground()).getCreatedFromResId());
	}

	/**
	 * Covers three cases: a chapter the host does not serve, storage that is not mounted, and the
	 * audio help dialog.
	 */
	@Test
	public void sinArchivoOSinTarjetaNoHayAudio() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Genesis 2 has no file on the host, so the download ends with the "not downloaded"
		// notification instead of a saved file.
		versiculos("Génesis", 0, 2).findViewById(R.id.reproducir).performClick();
		assertEquals("Audio de la biblia no descargado.", ultimaNotificacion());

		// With the card removed, pressing play only shows a toast and attempts neither a download
		// nor playback.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Versiculos juan = versiculos("Juan", 42, 3);
		juan.findViewById(R.id.reproducir).performClick();
		assertEquals("TARJETA SD NO DISPONIBLE.", toast());

		// Menu option 1 on the chapter screen opens an alert dialog titled "Audio".
		shadowOf(juan).clickMenuItem(R.id.MnuOpc1);
		assertEquals("Audio", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
