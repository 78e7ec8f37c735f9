/*
 * Sends a subject and plain text through an ACTION_SEND intent wrapped in a system chooser titled
 * with R.string.compartir. The user then picks which app receives the text.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;

/**
 * Comparte un texto con las aplicaciones del teléfono que lo reciben.
 */
public class Social {

	public static void share(Activity actividad, String asunto, String texto) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, asunto);
		i.putExtra(Intent.EXTRA_TEXT, texto);
		actividad.startActivity(Intent.createChooser(i, actividad.getString(R.string.compartir)));
	}
}
