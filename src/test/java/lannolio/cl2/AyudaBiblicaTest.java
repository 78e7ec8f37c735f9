/*
 * Tests the Bible-help screens. AyudaBiblica lists 66 topics, each topic opens AyudaBiblicaDetalle
 * with its citations, and each citation opens Versiculos at the cited book and chapter. The
 * helpers tap a row, take the intent it started and build the next activity from that intent, so
 * every hop checks the extras passed along. The rows are checked against Obj_capitulo's book names
 * and chapter counts.
 */
package lannolio.cl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AyudaBiblicaTest extends PruebaBase {

	/**
	 * Taps topic row tema (0-based) on the help list and opens the detail screen from the intent
	 * that the tap started.
	 */
	static AyudaBiblicaDetalle detalle(AyudaBiblica ayuda, int tema) {
		tocar(ayuda, R.id.LstOpcionesABiblica, tema);
		return abrir(AyudaBiblicaDetalle.class, siguiente(ayuda));
	}

	/**
	 * Counts rows through the adapter rather than the visible children. The adapter count includes
	 * rows that are not laid out yet.
	 */
	static int filas(android.app.Activity actividad) {
		return ((ListView) actividad.findViewById(R.id.LstOpcionesABiblica)).getAdapter().getCount();
	}

	@Test
	public void temaDeSalvacionLlevaAJuan3() {
		AyudaBiblica ayuda = abrir(AyudaBiblica.class);
		assertEquals(66, filas(ayuda));
		ayuda.findViewById(R.id.btnInfo).performClick();
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ayuda.getString(R.string.list_ayuda_biblica), shadowOf(info).getTitle().toString());
		assertEquals(ayuda.getString(R.string.texto_ayuda_biblica), shadowOf(info).getMessage().toString());

		// Row 36 (0-based) is the salvation topic. The detail screen reuses the tapped row's text
		// as its title.
		assertEquals("Donde encontrar salvación", texto(ayuda, R.id.LstOpcionesABiblica, 36, R.id.LblTitulo).getText().toString());
		AyudaBiblicaDetalle salvacion = detalle(ayuda, 36);
		assertEquals("Donde encontrar salvación", ((TextView) salvacion.findViewById(R.id.tituloActividad)).getText().toString());
		assertEquals(7, filas(salvacion));
		assertEquals("Juan 3.1-21", texto(salvacion, R.id.LstOpcionesABiblica, 0, R.id.LblTitulo).getText().toString());
		// Row 2 shows only "3.21-31", without the book name; the full reference appears only on
		// row 0.
		assertEquals("3.21-31", texto(salvacion, R.id.LstOpcionesABiblica, 2, R.id.LblTitulo).getText().toString());

		tocar(salvacion, R.id.LstOpcionesABiblica, 0);
		Intent ir = siguiente(salvacion);
		assertEquals("Juan", ir.getStringExtra("nombre_libro"));
		// Book indexes here are 0-based across the whole Bible, so 42 is Juan. Verse 0 is what a
		// citation row passes.
		assertEquals(42, ir.getIntExtra("libro_seleccionado", -1));
		assertEquals(3, ir.getIntExtra("capitulo_seleccionado", -1));
		assertEquals(0, ir.getIntExtra("versiculo_seleccionado", -1));
		Versiculos juan = abrir(Versiculos.class, ir);
		assertEquals("Juan 3", ((TextView) juan.findViewById(R.id.tituloActividad)).getText().toString());
		// Checks that the opened chapter has real text: its first verse mentions Nicodemo.
		assertTrue(texto(juan, R.id.LstVersiculos, 0, R.id.LblVersiculo).getText().toString().contains("Nicodemo"));
	}

	@Test
	public void cadaTemaTieneSusCitas() {
		AyudaBiblica ayuda = abrir(AyudaBiblica.class);
		Obj_capitulo libros = new Obj_capitulo();
		for (int tema = 0; tema < 66; tema++) {
			AyudaBiblicaDetalle citas = detalle(ayuda, tema);
			// The failure message uses tema + 1 so it names topics from 1, as the help files are
			// numbered.
			assertTrue("tema " + (tema + 1), filas(citas) > 0);
			// Cada cita lleva a un libro y capítulo que existen
			for (int fila = 0; fila < filas(citas); fila++) {
				tocar(citas, R.id.LstOpcionesABiblica, fila);
				Intent ir = siguiente(citas);
				int libro = ir.getIntExtra("libro_seleccionado", -1);
				assertEquals(libros.getNombre(libro), ir.getStringExtra("nombre_libro"));
				int capitulo = ir.getIntExtra("capitulo_seleccionado", -1);
				// For example, a citation to Juan with capitulo 22 would fail, because
				// Obj_capitulo gives Juan fewer chapters.
				assertTrue("tema " + (tema + 1), capitulo >= 1 && capitulo <= libros.getCapitulos(libro));
			}
		}
		// un tema sin citas (no hay ayuda/67.lannolio) abre una lista vacía
		AyudaBiblicaDetalle sinCitas = abrir(AyudaBiblicaDetalle.class, intent(AyudaBiblicaDetalle.class)
				.putExtra("itemAyudaSelected", 66).putExtra("itemTituloSelected", "Sin citas"));
		// An index with no help file must yield zero rows rather than a crash.
		assertEquals(0, filas(sinCitas));
	}
}
