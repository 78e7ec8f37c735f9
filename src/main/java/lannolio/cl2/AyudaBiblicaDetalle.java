/*
 * Shows a list of Bible-help entries read from a numbered JSON asset and opens the verse screen
 * for the tapped entry. onCreate takes the entry index and title from the intent extras, reads the
 * whole asset into one string, parses its "listaAyudaBiblica" array into datos, and only then
 * wraps datos in the adapter. On a tap, the book and verse numbers are passed to Versiculos as
 * 0-based values, while the chapter number is passed unchanged.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AyudaBiblicaDetalle extends Activity {
	private Button btnVolver;
	/**
	 * Starts as an empty array, so the list shows zero rows if the asset can't be read or the JSON
	 * fails to parse.
	 */
	private Obj_ListadoAyuda[] datos = new Obj_ListadoAyuda[0];
	SharedPreferences pref;
	int archivoAyuda = 0;
	String introduccion = "";
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ayudabiblicadetalle);
		
		Bundle extras = this.getIntent().getExtras();
		// The received index is 0-based but the help files are numbered from 1, so item 0 reads
		// "ayuda/1.lannolio".
		archivoAyuda = extras.getInt("itemAyudaSelected") + 1;
		introduccion = extras.getString("itemTituloSelected");
		
		this.btnVolver = (Button) this.findViewById(R.id.btnVolver);
		this.btnVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

    	TextView mi_texto = (TextView)findViewById(R.id.tituloActividad);
    	mi_texto.setText(introduccion);
    	
		pref = PreferenceManager.getDefaultSharedPreferences( this );
		
        // Setup your Ad.
        AdView adview = (AdView)findViewById(R.id.adView1);
    	AdRequest solicitud = new AdRequest();
    	solicitud.setTesting(false);
    	adview.loadAd(solicitud);
		
		// obtener el json de los titulares de ayuda
		String strJson = "";
        try {
        	AssetManager am = this.getAssets();
            InputStream inputStream = am.open("ayuda/" + archivoAyuda + ".lannolio");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            String strTemp="";
            
            // concatenamos cada linea leida hasta llegar al final del archivo
            while (null != (strTemp = br.readLine()) ) {
                strJson += strTemp;
            }
            br.close();
        } catch (IOException e) {
            // After a read error strJson stays empty or partial, so the JSONObject constructor
            // below throws, that JSONException is caught, and datos stays empty.
            Log.e("Santa Biblia 2.0","ERROR: " + e);
        }

		try {
			// obtenemos un array de objetos json desde los titulares de articulos recibidos
			JSONObject jsonObj = new JSONObject(strJson);
			// getString returns the array's text whether the value is a JSON array or a string
			// holding one, and JSONArray then parses that text.
			String listAyuda = jsonObj.getString("listaAyudaBiblica");
			JSONArray jsonArray = new JSONArray(listAyuda);
			
			// datos stays empty unless the list has at least one entry.
			if(jsonArray.length() > 0)
				datos = new Obj_ListadoAyuda[jsonArray.length()];
			
			for (int indice = 0; indice < jsonArray.length(); indice++) {
				JSONObject jsonObject = jsonArray.getJSONObject(indice);
				String descripcion = jsonObject.getString("descripcion");
				
				String nombre_libro = jsonObject.getString("nombre_libro");
				String numero_libro = jsonObject.getString("numero_libro");
				String numero_capitulo = jsonObject.getString("numero_capitulo");
				String numero_versiculo = jsonObject.getString("numero_versiculo");
				
				datos[indice] = new Obj_ListadoAyuda(descripcion,nombre_libro,numero_libro,numero_capitulo,numero_versiculo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		/* prepara datos y adaptador a listView */
		AdaptadorTitulares adaptador =
				new AdaptadorTitulares(this);
		
		ListView lstOpciones = (ListView) findViewById(R.id.LstOpcionesABiblica);
		// The adapter is built after parsing because its constructor receives the datos array
		// object itself; an array assigned to datos later would not be seen by it.
		lstOpciones.setAdapter(adaptador);
		
		lstOpciones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(AyudaBiblicaDetalle.this, Versiculos.class);
                
                i.putExtra("nombre_libro", datos[position].getNombre_libro());
                // For an entry with numero_libro "1", numero_capitulo "3" and numero_versiculo
                // "16", the extras are 0, 3 and 15. Integer.parseInt throws NumberFormatException
                // if a field is not a plain integer.
                i.putExtra("libro_seleccionado", Integer.parseInt(datos[position].getNumero_libro()) - 1);
                i.putExtra("capitulo_seleccionado", Integer.parseInt(datos[position].getNumero_capitulo()) );
                i.putExtra("versiculo_seleccionado", Integer.parseInt(datos[position].getNumero_versiculo()) - 1);
                
                startActivity(i);
            }
        });
	}
	
	/* clase para manejo de listViews */
	class AdaptadorTitulares extends ArrayAdapter {

		Activity context;		
		AdaptadorTitulares(Activity context) {
			// The row count comes from the array passed here, datos.length at construction.
			super(context, R.layout.item_titular, datos);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView,	ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			// A new row is inflated on every call, and convertView is ignored.
			View item = inflater.inflate(R.layout.item_titular, null);
			
			TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
			// The description is interpreted as HTML, so any markup in the asset is rendered as
			// formatting.
			lblTitulo.setText(Html.fromHtml(datos[position].getDescripcion()));
			
			// tamano de fuente
			float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
			if(tamanoTitulo != 0.0) lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);
			
			return(item); // retornamos la fila completa
		}
	}
}
