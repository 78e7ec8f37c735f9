/*
 * Shows a fixed list of social links and opens the matching page in a viewer when a row is tapped,
 * and closes on the back button. The row labels come from string resources, and the addresses come
 * from a parallel array looked up by the tapped position. The two arrays must therefore stay the
 * same length and in the same order.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * Lista de enlaces sociales; al tocar uno se abre su página.
 */
public class RedesSociales extends Activity
{
	// Direcciones de ejemplo, en el mismo orden que la lista
	private String[] direcciones = {"http://www.facebook.example/santabiblia",
			"http://www.twitter.example/santabiblia", "http://www.santabiblia.example/"};
	/**
	 * Closes this screen with finish(), which returns to whichever screen opened it.
	 */
	private Button btnVolver;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must run before setContentView; Android rejects window features
		// requested after the content is set.
		super.onCreate(savedInstanceState);
		//Forma de hacer sin title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.redessociales);

		btnVolver = (Button)findViewById(R.id.btnVolver);
		btnVolver.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				finish();
			}
		});

		// Row order here defines which entry of direcciones each position opens. Position 0 opens
		// direcciones[0], and so on.
		String[] redes = {getString(R.string.facebook), getString(R.string.twitter), getString(R.string.sitio)};
		ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, redes);
		ListView lstOpciones = (ListView)findViewById(R.id.LstOpcionesSocial);
		lstOpciones.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// pos indexes direcciones directly, so a row without a matching address would
				// throw ArrayIndexOutOfBoundsException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(direcciones[pos])));
			}
		});
		lstOpciones.setAdapter(adaptador);
	}
}
