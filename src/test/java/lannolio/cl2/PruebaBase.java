/*
 * Test base that opens activities through Robolectric, fed with intents built here, and then acts
 * on them the way a phone would: it taps list rows, picks context menu options, and reads back the
 * next started intent and the latest toast. Before every test it makes AsyncTask work run on the
 * test thread, so the helpers see results without waiting on background threads.
 */
package lannolio.cl2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Lo que el teléfono hace por las pantallas: abrirlas, tocar sus filas y sus menús. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

	/**
	 * JUnit runs this before each test of every subclass, and before the test body opens any
	 * activity, so tasks started in onCreate already run inline.
	 */
	@Before
	public void tareasEnElHiloDePrueba() {
		// doInBackground corre al llamar execute(); onPostExecute queda en el looper principal
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static Intent intent(Class<?> clase) {
		return new Intent(RuntimeEnvironment.getApplication(), clase);
	}

	static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
		// setup() drives create, start, postCreate, resume and visible, so the returned activity
		// is ready for views to be read or tapped.
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	static <T extends Activity> T abrir(Class<T> clase) {
		return abrir(clase, intent(clase));
	}

	static Versiculos versiculos(String libro, int indice, int capitulo) {
		// For example, versiculos("X", 0, 1) opens Versiculos with book name "X", book index 0 and
		// chapter 1 as extras.
		return abrir(Versiculos.class, intent(Versiculos.class).putExtra("nombre_libro", libro)
				.putExtra("libro_seleccionado", indice).putExtra("capitulo_seleccionado", capitulo));
	}

	static Intent siguiente(Activity actividad) {
		// Takes the intent off Robolectric's queue, so a second call returns the following start,
		// or null.
		return shadowOf(actividad).getNextStartedActivity();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Toca la fila de una lista como lo hace el teléfono. */
	static void tocar(Activity actividad, int lista, int fila) {
		ListView lst = (ListView) actividad.findViewById(lista);
		// Rebuilds the row through the adapter and passes fila as both position and id, so
		// listeners that read the id get the position.
		lst.performItemClick(lst.getAdapter().getView(fila, null, lst), fila, fila);
	}

	/** Fila de una lista tal como la dibuja su adaptador. */
	static View fila(Activity actividad, int lista, int fila) {
		AdapterView<?> lst = (AdapterView<?>) actividad.findViewById(lista);
		// A new view is built on each call, not the one on screen, so changing it does not change
		// the list.
		return lst.getAdapter().getView(fila, null, lst);
	}

	static TextView texto(Activity actividad, int lista, int fila, int vista) {
		return (TextView) fila(actividad, lista, fila).findViewById(vista);
	}

	/** Elige la opción indice del menú contextual abierto sobre la fila. */
	static void menuContextual(Activity actividad, int indice, int fila) {
		// targetView is null, so a handler that reads it gets null; position and id are both fila.
		final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, fila, fila);
		// indice becomes the item id that the activity's handler switches on.
		MenuItem item = new RoboMenuItem(indice) {
			@Override
			public AdapterView.AdapterContextMenuInfo getMenuInfo() {
				return info;
			}
		};
		// Calls the handler directly, so onCreateContextMenu never runs and no menu is shown.
		actividad.onContextItemSelected(item);
	}
}
