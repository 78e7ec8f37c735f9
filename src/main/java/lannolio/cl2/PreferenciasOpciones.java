package lannolio.cl2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

//Pantalla que muestra las preferencias del usuario
public class PreferenciasOpciones extends PreferenceActivity{
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entries persist to the default SharedPreferences, the store the list screens read.
		addPreferencesFromResource(R.xml.opciones_preferencias);

	}
}
