/*
 * Tests Bible reading and what is stored per verse. Chapter text is loaded from XML assets into
 * the database, where continuation lines are joined. It also covers favorites and notes kept
 * through the context menu, search by range with the match highlighted, chapter navigation, copy
 * and share, database upgrade, and the home-screen widget. Activities take 0-based book indexes,
 * while BibliaSQLiteHelper calls take 1-based ones: Génesis is versiculos(..., 0, 1) on screen but
 * get_versiculos(db, 1, 1) in the database. Each test drives real activities and then checks
 * toasts, dialogs, list rows and the intents that were started.
 */
package lannolio.cl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class BibliaTest extends PruebaBase {

	// Opciones de menu_list_versiculos, en su orden
	static final int FAVORITOS = 0, AGREGAR_NOTA = 1, LEER_NOTA = 2, COMPARTIR = 3, COPIAR = 4;

	/**
	 * Returns the message of the most recent alert dialog. Tests use it to read a note shown by
	 * the "read note" option.
	 */
	static String mensajeDelDialogo() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialogo).getMessage().toString();
	}

	@Test
	public void versiculosMuestraElCapituloConSusLineasUnidas() {
		Versiculos genesis = versiculos("Génesis", 0, 1);
		assertEquals("Génesis 1", ((TextView) genesis.findViewById(R.id.tituloActividad)).getText().toString());
		assertEquals(5, ((ListView) genesis.findViewById(R.id.LstVersiculos)).getAdapter().getCount());
		assertEquals("1:1 En el principio crió Dios los cielos y la tierra.",
				texto(genesis, R.id.LstVersiculos, 0, R.id.LblVersiculo).getText().toString());
		assertTrue(texto(genesis, R.id.LstVersiculos, 4, R.id.LblVersiculo).getText().toString().startsWith("1:5 "));

		Versiculos salmo = versiculos("Salmos", 18, 23);
		assertEquals(6, ((ListView) salmo.findViewById(R.id.LstVersiculos)).getAdapter().getCount());
		assertEquals("23:2 En lugares de delicados pastos me hará yacer:\nJunto á aguas de reposo me pastoreará.",
				texto(salmo, R.id.LstVersiculos, 1, R.id.LblVersiculo).getText().toString());
		assertEquals("23:3 Confortará mi alma;\nGuiaráme por sendas de justicia por amor de su nombre.",
				texto(salmo, R.id.LstVersiculos, 2, R.id.LblVersiculo).getText().toString());
		assertTrue(texto(salmo, R.id.LstVersiculos, 3, R.id.LblVersiculo).getText().toString().startsWith("23:4 Aunque"));
	}

	@Test
	public void versiculosConComillasYApostrofesSeInstalan() throws Exception {
		// un capítulo cuyo texto trae comillas y apóstrofes, en un paquete de assets propio
		File paquete = File.createTempFile("capitulo", ".apk");
		paquete.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(paquete))) {
			zip.putNextEntry(new ZipEntry("assets/biblia/1/1.xml"));
			// The XML has three entries. The "nn_" prefix marks a continuation: the prefix is
			// dropped and the text is appended to the previous verse after "\n". So three entries
			// yield two verses. Bytes are written as ISO-8859-1 so the accented letters arrive as
			// single bytes.
			zip.write(("<item><cant_versiculos><versiculo1>1:1 Y dijo Dios: \"Sea la luz\".</versiculo1>"
					+ "<versiculo2>nn_Y fué la luz, la 'primera'.</versiculo2><versiculo3>1:2 Y vió Dios.</versiculo3>"
					+ "</cant_versiculos></item>").getBytes(StandardCharsets.ISO_8859_1));
		}
		// addAssetPath reads the temporary zip as an asset package because its entries sit under
		// assets/. getAssets is overridden so that only this package is visible to the helper.
		AssetManager assets = new AssetManager();
		assets.addAssetPath(paquete.getPath());
		Context conCapitulo = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		BibliaSQLiteHelper usdbh = new BibliaSQLiteHelper(conCapitulo, null);
		SQLiteDatabase db = usdbh.getWritableDatabase();
		// Element [0] of the result is the column of verse texts. Its length is the verse count,
		// here 2.
		String[] texto = usdbh.get_versiculos(db, 1, 1)[0];
		assertEquals(2, texto.length);
		assertEquals("1:1 Y dijo Dios: \"Sea la luz\".\nY fué la luz, la 'primera'.", texto[0]);
		db.close();
	}

	@Test
	public void favoritosSeMarcanListanYQuitan() {
		abrir(ListFavoritos.class);
		assertEquals("No existen favoritos registrados.", toast());

		Versiculos genesis = versiculos("Génesis", 0, 1);
		menuContextual(genesis, FAVORITOS, 0);
		assertEquals("Agregado a favoritos.", toast());
		// The star is looked up on the row view for verse 0, so the list redraws the icon after
		// the toggle.
		ImageView estrella = (ImageView) fila(genesis, R.id.LstVersiculos, 0).findViewById(R.id.favorito);
		assertEquals(R.drawable.star_on, shadowOf(estrella.getDrawable()).getCreatedFromResId());

		ListFavoritos favoritos = abrir(ListFavoritos.class);
		assertEquals("Génesis", texto(favoritos, R.id.LstFavoritos, 0, R.id.LblNombreLibro).getText().toString());
		assertTrue(texto(favoritos, R.id.LstFavoritos, 0, R.id.LblVersiculo).getText().toString().startsWith("1:1 En el"));
		// The favorites list's context option 0 reopens the chapter at the saved verse. Here that
		// is book 0, chapter 1, verse 0.
		menuContextual(favoritos, 0, 0);
		Intent ir = siguiente(favoritos);
		assertEquals(Versiculos.class.getName(), ir.getComponent().getClassName());
		assertEquals("Génesis", ir.getStringExtra("nombre_libro"));
		assertEquals(0, ir.getIntExtra("libro_seleccionado", -1));
		assertEquals(1, ir.getIntExtra("capitulo_seleccionado", -1));
		assertEquals(0, ir.getIntExtra("versiculo_seleccionado", -1));

		menuContextual(genesis, FAVORITOS, 0);
		assertEquals("Eliminado de favoritos.", toast());
		abrir(ListFavoritos.class);
		assertEquals("No existen favoritos registrados.", toast());
	}

	@Test
	public void notasSeGuardanListanLeenYModifican() {
		abrir(ListNotas.class);
		assertEquals("No existen notas registradas.", toast());

		Versiculos genesis = versiculos("Génesis", 0, 1);
		menuContextual(genesis, AGREGAR_NOTA, 2);
		Intent agregar = siguiente(genesis);
		assertEquals(NotaDetalle.class.getName(), agregar.getComponent().getClassName());
		NotaDetalle detalle = abrir(NotaDetalle.class, agregar);
		// The note screen is headed with the book, chapter:verse and the verse text.
		assertEquals("Génesis 1:3 Y dijo Dios: Sea la luz: y fué la luz.",
				((TextView) detalle.findViewById(R.id.texto_nota)).getText().toString());
		String nota = "La primera palabra de Dios en la creación trae la luz, antes que el sol y la luna del cuarto día.";
		((EditText) detalle.findViewById(R.id.edit_nota)).setText(nota);
		detalle.findViewById(R.id.btnSave).performClick();
		assertEquals("Nota guardada.", toast());

		ListNotas notas = abrir(ListNotas.class);
		assertEquals("Génesis 1:3", texto(notas, R.id.LstNotas, 0, R.id.LblNombreLibro).getText().toString());
		// The list previews only the first 80 characters followed by "...". The note here is
		// longer than 80 characters, so it is cut.
		assertEquals(nota.substring(0, 80) + "...", texto(notas, R.id.LstNotas, 0, R.id.LblVersiculo).getText().toString());
		menuContextual(notas, 3, 0);
		assertEquals(nota, mensajeDelDialogo());
		menuContextual(notas, 2, 0);
		Intent modificar = siguiente(notas);
		// The edit intent carries the 1-based book number (1 for Génesis), unlike the 0-based
		// index used by Versiculos.
		assertEquals(1, modificar.getIntExtra("numero_libro", -1));
		assertEquals(nota, ((EditText) abrir(NotaDetalle.class, modificar).findViewById(R.id.edit_nota)).getText().toString());

		Versiculos otra = versiculos("Génesis", 0, 1);
		// A fresh chapter screen marks the verse with nota_on, so the icon is read from the
		// database and not kept in memory.
		ImageView icono = (ImageView) fila(otra, R.id.LstVersiculos, 2).findViewById(R.id.nota);
		assertEquals(R.drawable.nota_on, shadowOf(icono.getDrawable()).getCreatedFromResId());
		menuContextual(otra, LEER_NOTA, 2);
		assertEquals(nota, mensajeDelDialogo());
	}

	/**
	 * Opens the search screen, types a word, picks the spinner's range (0 is the whole Bible) and
	 * presses search, then opens the results screen from the intent that was started.
	 */
	static ListBusqueda buscar(String palabra, int buscarEn) {
		Busqueda busqueda = abrir(Busqueda.class);
		((EditText) busqueda.findViewById(R.id.texto)).setText(palabra);
		((Spinner) busqueda.findViewById(R.id.CmbBuscarEn)).setSelection(buscarEn);
		busqueda.findViewById(R.id.btnSearch).performClick();
		return abrir(ListBusqueda.class, siguiente(busqueda));
	}

	@Test
	public void busquedaCuentaPorRangoYDestacaLaPalabra() {
		Busqueda busqueda = abrir(Busqueda.class);
		((EditText) busqueda.findViewById(R.id.texto)).setText(" Dio ");
		busqueda.findViewById(R.id.btnSearch).performClick();
		assertEquals("Ingrese una palabra mayor de 3 caracteres", toast());
		assertNull(siguiente(busqueda));

		ListBusqueda toda = buscar("Dios", 0);
		assertEquals("10 resultados encontrados.", ((TextView) toda.findViewById(R.id.tituloActividad)).getText().toString());

		// Range index 2 narrows "Dios" from 10 matches to 3, all of them in Juan.
		ListBusqueda nuevo = buscar("Dios", 2);
		assertEquals("3 resultados encontrados.", ((TextView) nuevo.findViewById(R.id.tituloActividad)).getText().toString());
		for (int fila = 0; fila < 3; fila++) {
			assertEquals("Juan", texto(nuevo, R.id.LstBusqueda, fila, R.id.LblNombreLibro).getText().toString());
		}
		Spanned destacado = (Spanned) texto(nuevo, R.id.LstBusqueda, 0, R.id.LblVersiculo).getText();
		// The first red span must cover exactly the searched word within the verse text.
		ForegroundColorSpan rojo = destacado.getSpans(0, destacado.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, rojo.getForegroundColor());
		assertEquals("Dios", destacado.subSequence(destacado.getSpanStart(rojo), destacado.getSpanEnd(rojo)).toString());

		menuContextual(nuevo, 0, 0);
		Intent ir = siguiente(nuevo);
		assertEquals(42, ir.getIntExtra("libro_seleccionado", -1));
		assertEquals(3, ir.getIntExtra("capitulo_seleccionado", -1));
		// The result row opens the chapter at the verse that matched: book 42, chapter 3, verse 1.
		assertEquals(1, ir.getIntExtra("versiculo_seleccionado", -1));

		buscar("zarza", 0);
		assertEquals("No se han encontrado resultados para: zarza", toast());
	}

	@Test
	public void menusDeVersiculosNaveganCopianYComparten() {
		Versiculos genesis = versiculos("Génesis", 0, 1);
		shadowOf(genesis).clickMenuItem(R.id.MnuOpc3);
		Intent proximo = siguiente(genesis);
		assertEquals(0, proximo.getIntExtra("libro_seleccionado", -1));
		assertEquals(2, proximo.getIntExtra("capitulo_seleccionado", -1));
		assertTrue(genesis.isFinishing());
		assertEquals("Génesis 2", ((TextView) abrir(Versiculos.class, proximo).findViewById(R.id.tituloActividad)).getText().toString());

		Versiculos primero = versiculos("Génesis", 0, 1);
		shadowOf(primero).clickMenuItem(R.id.MnuOpc2);
		assertEquals("Primer capítulo.", toast());
		// Apocalipsis is book index 65, the last, and 22 is its last chapter, so "next" has
		// nowhere to go.
		shadowOf(versiculos("Apocalipsis", 65, 22)).clickMenuItem(R.id.MnuOpc3);
		assertEquals("Último capítulo.", toast());

		menuContextual(primero, COPIAR, 0);
		ClipboardManager portapapeles = (ClipboardManager) primero.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy and share both produce "book chapter:verse text". Share also sets the book name
		// alone as the subject.
		assertEquals("Génesis 1:1 En el principio crió Dios los cielos y la tierra.", portapapeles.getText().toString());

		menuContextual(primero, COMPARTIR, 0);
		Intent envio = siguiente(primero).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Génesis", envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Génesis 1:1 En el principio crió Dios los cielos y la tierra.", envio.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void actualizarLaBaseConservaFavoritosYNotas() {
		BibliaSQLiteHelper usdbh = new BibliaSQLiteHelper(RuntimeEnvironment.getApplication(), null);
		SQLiteDatabase db = usdbh.getWritableDatabase();
		usdbh.set_favoritos(db, 43, "3:2");
		usdbh.set_nota(db, 19, "23:1", "El buen pastor");
		db.setVersion(3);
		db.close();

		db = usdbh.getWritableDatabase();
		String[][] favoritos = usdbh.get_versiculos_favoritos(db);
		assertEquals(1, favoritos[0].length);
		// Row 3 of the favorites result holds the chapter:verse reference of each favorite, one
		// column per favorite.
		assertEquals("3:2", favoritos[3][0]);
		assertEquals("El buen pastor", usdbh.get_nota(db, 19, "23:1"));
		// Genesis 1 still has its 5 verses after the upgrade, so the text was rebuilt rather than
		// lost.
		assertEquals(5, usdbh.get_versiculos(db, 1, 1)[0].length);
		db.close();
	}

	@Test
	public void widgetMuestraUnVersiculoYLoRenueva() {
		Context app = RuntimeEnvironment.getApplication();
		AppWidgetManager gestor = AppWidgetManager.getInstance(app);
		int id = shadowOf(gestor).createWidget(MiWidget.class, R.layout.miwidget);
		SharedPreferences prefs = app.getSharedPreferences("WidgetPrefs", 0);

		WidgetConfig cancelar = abrir(WidgetConfig.class, intent(WidgetConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		cancelar.findViewById(R.id.BtnCancelar).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelar).getResultCode());
		assertTrue(cancelar.isFinishing());

		WidgetConfig config = abrir(WidgetConfig.class, intent(WidgetConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		config.findViewById(R.id.BtnAceptar).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		String mensaje = prefs.getString("msg_" + id, "");
		// The stored text reads "Salmos:" or "Proverbios:", a newline, then "chapter:verse text",
		// which is how MiWidget formats the row it fetches.
		assertTrue(mensaje, mensaje.matches("(Salmos|Proverbios):\n\\d+:\\d+ .+"));
		assertEquals(mensaje, ((TextView) shadowOf(gestor).getViewFor(id).findViewById(R.id.LblMsg)).getText().toString());

		// Stores a placeholder so the check below can tell whether the button really replaced the
		// text.
		prefs.edit().putString("msg_" + id, "anterior").commit();
		shadowOf(gestor).getViewFor(id).findViewById(R.id.BtnActualizar).performClick();
		// The click sends a broadcast; idling the main looper delivers it to MiWidget.onReceive
		// before the preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		String nuevo = prefs.getString("msg_" + id, "");
		assertTrue(nuevo, nuevo.matches("(Salmos|Proverbios):\n\\d+:\\d+ .+"));
		assertEquals(nuevo, ((TextView) shadowOf(gestor).getViewFor(id).findViewById(R.id.LblMsg)).getText().toString());
	}
}
