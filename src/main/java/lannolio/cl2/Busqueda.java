/*
 * Collects a search term and a search scope, then hands both to ListBusqueda through an Intent.
 * onCreate wires the back button to finish and overrides label sizes with a pixel value from the
 * shared preferences when one is set. It then loads a banner ad, fills the scope spinner from
 * buscar_en and checks the term when the search button is pressed. Only the spinner position
 * leaves this screen, not its label, so the receiving side depends on the order of buscar_en.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Busqueda extends Activity
{ 
	/**
	 * The index of each label is what gets sent as "buscar_en", so reordering or inserting entries
	 * changes which scope ListBusqueda receives.
	 */
	protected final String[] buscar_en = new String[]{"Toda la Biblia","El Antiguo Testamento","El Nuevo Testamento","El Pentateuco",
			"Libros Históricos","Libros Poéticos","Profetas Mayores","Profetas Menores","Los Evangelios","El Apocalipsis"}; 
	protected EditText txt_texto;
	protected Button btn_buscar;     
	private Button btnVolver;
	private Button btnSearch;
	SharedPreferences pref; 

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Forma de hacer sin title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.busqueda);

		btnVolver = (Button)findViewById(R.id.btnVolver);
		btnSearch = (Button)findViewById(R.id.btnSearch);
		btnVolver.setOnClickListener(new OnClickListener(){
			public void onClick(View v) 
			{ 
				finish(); 
			}
		});

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		TextView texto_busqueda = (TextView) findViewById(R.id.texto_busqueda);
		TextView advertencia = (TextView) findViewById(R.id.advertencia);
		TextView texto_buscar = (TextView) findViewById(R.id.texto_buscar);
		TextView texto_buscar_en = (TextView) findViewById(R.id.texto_buscar_en);
		// The preference is stored as a string. The default "0" means no custom size, so the
		// layout's own sizes stay; a stored "24" sets all four labels to 24 pixels.
		float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
		if(tamanoVersiculos != 0) 
		{
			texto_busqueda.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			advertencia.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			texto_buscar.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			texto_buscar_en.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
		}
		
		AdView adview = (AdView) findViewById(R.id.adView1);
		AdRequest re = new AdRequest();
		re.setTesting(false);
		adview.loadAd(re);

		//Asignacion y acciones de los controles
		txt_texto = (EditText) findViewById(R.id.texto);
		ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,buscar_en);
		final Spinner cmbBuscar = (Spinner) findViewById(R.id.CmbBuscarEn);
		adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbBuscar.setAdapter(adaptador);
		btnSearch.setOnClickListener(new OnClickListener(){ 
			public void onClick(View v) 
			{   
				String txt = txt_texto.getText().toString().trim(); 
				// After trimming, the term needs at least four characters: "  fe  " becomes "fe"
				// and is rejected, while "amor" passes.
				if(txt.trim().length()<4)
					Toast.makeText(getBaseContext(), "Ingrese una palabra mayor de 3 caracteres",Toast.LENGTH_SHORT).show();
				else
				{ 
					Intent i = new Intent(Busqueda.this,ListBusqueda.class); 
					i.putExtra("texto",txt); 
					// Sends the zero-based position, for example 2 when "El Nuevo Testamento" is
					// selected.
					i.putExtra("buscar_en",cmbBuscar.getSelectedItemPosition());				
					startActivity(i);
				}
			}
		});

	}
}
