/*
 * Starts the app as the launcher would and prints where it lands. The launcher intent comes from
 * the package manager, so the first screen follows the manifest rather than a hard-coded class.
 * After the splash screen's 3 seconds have run on the paused main looper, the activity it started
 * is built from that intent. The loop below then waits for the database install dialog to close.
 * Last, it prints whether the splash screen finished, the name of the screen reached and each
 * label in its option grid.
 */
package lannolio.cl2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ejemplo de arranque: Robolectric hace de teléfono. Abre la actividad lanzadora del manifiesto,
 * deja correr los 3 s de la portada e imprime la pantalla que queda, con las etiquetas del menú.
 * Se ejecuta con: mvn -q test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	@Test
	public void arrancar() throws Exception {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("lannolio.cl2");
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs the activity through create, start, resume and visible. The splash screen's
		// delayed start is posted here and has not yet run.
		Activity portada = Robolectric.buildActivity(clase, lanzador).setup().get();
		// Advances the paused main looper by 3 seconds so the splash screen's delayed task runs
		// and starts the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// Only the intent is recorded; Robolectric does not build the started activity, so it is
		// built by hand below.
		Intent siguiente = shadowOf(portada).getNextStartedActivity();
		Activity pantalla = Robolectric.buildActivity(
				Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente)
				.setup().get();
		// La instalación de la base de datos corre aparte, tras un diálogo de progreso
		while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			// The install runs off the main thread. Sleeping gives it time to finish, and idle()
			// then runs what it posted to the main thread, including the dialog's dismissal.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("Portada terminada: " + portada.isFinishing());
		System.out.println("Pantalla: " + pantalla.getClass().getSimpleName());
		GridView grid = (GridView) pantalla.findViewById(R.id.GridOpciones);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built through the adapter, so its label can be read even if the grid
			// has not laid it out.
			TextView texto = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.texto);
			System.out.println("  " + i + ". " + texto.getText());
		}
	}
}
