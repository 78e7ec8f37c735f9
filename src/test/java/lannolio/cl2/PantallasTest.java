/*
 * Tests the app's screens and how each leads to the next. It covers the splash timer, the main
 * menu's install and its 14 options, recovery from a failed or interrupted install, the book lists
 * and their info dialogs, the Psalms chapter grid, sharing from Pan de Vida, the social links and
 * the font-size preference. Each test opens a screen, acts on it and checks the activity it
 * started, along with its toasts, dialogs and view contents.
 */
package lannolio.cl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PantallasTest extends PruebaBase {

	@Test
	public void bienvenidoAbreMenuTrasTresSegundos() {
		Bienvenido portada = abrir(Bienvenido.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, siguiente(portada));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Menu.class.getName(), siguiente(portada).getComponent().getClassName());
		assertTrue(portada.isFinishing());
	}

	@Test
	public void menuInstalaYAbreCadaPantalla() {
		Menu menu = abrir(Menu.class);
		assertEquals("Instalación completa.", toast());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());

		Class<?>[] pantallas = {Atestamento.class, Ntestamento.class, Pentateuco.class, Historicos.class,
				Poeticos.class, Pmayores.class, Pmenores.class, Evangelios.class, Pandevida.class,
				AyudaBiblica.class, Busqueda.class, ListFavoritos.class, ListNotas.class, RedesSociales.class};
		GridView grid = (GridView) menu.findViewById(R.id.GridOpciones);
		assertTrue(grid.getChildCount() > 0);
		assertEquals(14, grid.getAdapter().getCount());
		assertEquals("Antiguo Testamento", texto(menu, R.id.GridOpciones, 0, R.id.texto).getText().toString());
		assertEquals("Social", texto(menu, R.id.GridOpciones, 13, R.id.texto).getText().toString());
		for (int i = 0; i < 14; i++) {
			// A null view is enough, because only the position and id are passed to the click
			// listener.
			grid.performItemClick(null, i, i);
			assertEquals(pantallas[i].getName(), siguiente(menu).getComponent().getClassName());
		}

		// btnVolver opens PreferenciasOpciones. btnShare opens a chooser that wraps an ACTION_SEND
		// intent.
		menu.findViewById(R.id.btnVolver).performClick();
		assertEquals(PreferenciasOpciones.class.getName(), siguiente(menu).getComponent().getClassName());
		menu.findViewById(R.id.btnShare).performClick();
		Intent compartir = siguiente(menu);
		assertEquals(Intent.ACTION_CHOOSER, compartir.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) compartir.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void menuNoDejaAbiertoElDialogoDeInstalacion() {
		// una base de datos que no se puede abrir no deja el menú bloqueado
		RuntimeEnvironment.getApplication().getDatabasePath("BD_SANTA_BIBLIA").mkdirs();
		abrir(Menu.class);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, toast());

		// rotar o salir antes de que termine la instalación
		PausedExecutorService enEspera = new PausedExecutorService();
		// The AsyncTask is held in this executor, so the install has not run when the activity is
		// destroyed.
		ShadowPausedAsyncTask.overrideExecutor(enEspera);
		ActivityController<Menu> rotado = Robolectric.buildActivity(Menu.class).setup();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		rotado.destroy();
		// Destroying the activity must dismiss the dialog, or the window it belongs to would leak.
		assertTrue(!dialogo.isShowing());
		// The held install then runs after the destroy, and its posted result is delivered. The
		// test passes only if this does not crash.
		enEspera.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cadaListaDeLibrosAbreSuLibroYSuInformacion() {
		Object[][] listas = {
				{Atestamento.class, R.id.LstOpcionesAtestamento, R.string.antiguo_testamento, R.string.texto_atestamento, 0},
				{Ntestamento.class, R.id.LstOpcionesNtestamento, R.string.nuevo_testamento, R.string.texto_ntestamento, 39},
				{Pentateuco.class, R.id.LstOpcionesPentateuco, R.string.pentateuco, R.string.texto_pentateuco, 0},
				{Historicos.class, R.id.LstOpcionesHistoricos, R.string.historicos, R.string.texto_historicos, 5},
				{Poeticos.class, R.id.LstOpcionesPoeticos, R.string.poeticos, R.string.texto_poeticos, 17},
				{Pmayores.class, R.id.LstOpcionesPmayores, R.string.pmayores, R.string.texto_pmayores, 22},
				{Pmenores.class, R.id.LstOpcionesPmenores, R.string.pmenores, R.string.texto_pmenores, 27},
				{Evangelios.class, R.id.LstOpcionesEvangelios, R.string.evangelios, R.string.texto_evangelios, 39}};
		Obj_capitulo libros = new Obj_capitulo();
		for (Object[] l : listas) {
			Activity lista = abrir(((Class<?>) l[0]).asSubclass(Activity.class));
			int id = (Integer) l[1];
			android.widget.ListView vista = (android.widget.ListView) lista.findViewById(id);
			// At least one row must have been laid out, not just counted by the adapter.
			assertTrue(vista.getChildCount() > 0);
			int filas = vista.getAdapter().getCount();
			for (int fila = 0; fila < filas; fila++) {
				tocar(lista, id, fila);
				int libro = siguiente(lista).getIntExtra("numero_del_libro", -1);
				assertEquals((Integer) l[4] + fila, libro);
				assertEquals(libros.getNombre(libro), texto(lista, id, fila, R.id.LblTitulo).getText().toString());
			}

			lista.findViewById(R.id.btnInfo).performClick();
			AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(lista.getString((Integer) l[2]), shadowOf(info).getTitle().toString());
			assertEquals(lista.getString((Integer) l[3]), shadowOf(info).getMessage().toString());
		}
	}

	@Test
	public void capitulosDeSalmosAbreElCapituloTocado() {
		Capitulos capitulos = abrir(Capitulos.class, intent(Capitulos.class).putExtra("numero_del_libro", 18));
		GridView grid = (GridView) capitulos.findViewById(R.id.GridOpciones);
		assertEquals(150, grid.getAdapter().getCount());
		assertEquals("Salmos", ((TextView) capitulos.findViewById(R.id.tituloActividad)).getText().toString());

		grid.performItemClick(null, 22, 22);
		Intent i = siguiente(capitulos);
		assertEquals(Versiculos.class.getName(), i.getComponent().getClassName());
		assertEquals("Salmos", i.getStringExtra("nombre_libro"));
		assertEquals(18, i.getIntExtra("libro_seleccionado", -1));
		assertEquals(23, i.getIntExtra("capitulo_seleccionado", -1));
	}

	@Test
	public void pandevidaCompartePorSuCita() {
		Pandevida pan = abrir(Pandevida.class);
		String origen = ((TextView) pan.findViewById(R.id.LblOrigen)).getText().toString();
		String versiculo = ((TextView) pan.findViewById(R.id.LblVersiculo)).getText().toString();
		assertTrue(origen, origen.matches(".+ \\d+:\\d+(-\\d+)?"));

		pan.findViewById(R.id.btnShare).performClick();
		Intent envio = siguiente(pan).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", envio.getType());
		assertEquals(origen, envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(origen + " " + versiculo, envio.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void redesSocialesAbreCadaEnlace() {
		RedesSociales redes = abrir(RedesSociales.class);
		String[] nombres = {"Facebook", "Twitter", "Sitio web"};
		String anterior = "";
		for (int fila = 0; fila < 3; fila++) {
			assertEquals(nombres[fila], texto(redes, R.id.LstOpcionesSocial, fila, android.R.id.text1).getText().toString());
			tocar(redes, R.id.LstOpcionesSocial, fila);
			Intent i = siguiente(redes);
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertTrue(i.getData().getHost().endsWith(".example"));
			assertTrue(!i.getDataString().equals(anterior));
			anterior = i.getDataString();
		}
	}

	@Test
	public void tamanoDeLasPreferenciasCambiaLosTitulos() {
		PreferenciasOpciones opciones = abrir(PreferenciasOpciones.class);
		ListPreference titulos = (ListPreference) opciones.findPreference("prefFontTituloIndice");
		assertEquals("0", titulos.getValue());
		titulos.setValue("30");
		assertEquals(30f, texto(abrir(Atestamento.class), R.id.LstOpcionesAtestamento, 0, R.id.LblTitulo).getTextSize(), 0);

		titulos.setValue("0");
		// The layout's own size is measured by inflating item_titular directly, so the expected
		// value follows the layout file.
		float delDiseno = ((TextView) LayoutInflater.from(opciones).inflate(R.layout.item_titular, null)
				.findViewById(R.id.LblTitulo)).getTextSize();
		assertEquals(delDiseno, texto(abrir(Atestamento.class), R.id.LstOpcionesAtestamento, 0, R.id.LblTitulo).getTextSize(), 0);
	}
}
