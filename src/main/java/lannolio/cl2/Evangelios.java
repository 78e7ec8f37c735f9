/*
 * Lists four book titles with short descriptions and opens Capitulos for the tapped one. A custom
 * ArrayAdapter over datos inflates a new row for each position and applies optional font sizes
 * read from shared preferences on every call. An info button shows a dialog built from string
 * resources, a back button finishes the activity, and a banner ad is loaded. The tapped position
 * is shifted by a fixed offset to become the book index passed on.
 */
package lannolio.cl2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Evangelios extends Activity
{
	/**
	 * Row order matters: each entry's list position plus 39 is the book index sent to Capitulos.
	 */
	private Listado[] datos = new Listado[] {				 
			new Listado("Mateo","Se presenta a Cristo como el cumplimiento de la profecía mesiánica del Antiguo Testamento."),
			new Listado("Marcos","Quizás el primero de los Evangelios, se centra en el ministerio de Cristo."),
			new Listado("Lucas","La biografía más completa sobre Cristo, enfocándose en su perfección y ministerio de salvación."),
			new Listado("Juan","El Evangelio mas simbólico y profundamente espiritual que presenta a Cristo como Hijo de Dios, el Cordero que quita el pecado."),
	}; 
	private Button btnVolver;
	private Button btnInfo;  
	SharedPreferences pref; 
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		//Forma de hacer sin title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.evangelios);

		btnVolver = (Button)findViewById(R.id.btnVolver);
		btnInfo = (Button)findViewById(R.id.btnInfo);
		btnVolver.setOnClickListener(new OnClickListener(){
			public void onClick(View v) 
			{ 
				finish(); 
			}
		});

		btnInfo.setOnClickListener(new OnClickListener(){
			public void onClick(View v) 
			{  
				AlertDialog.Builder acercade = new AlertDialog.Builder(Evangelios.this);
				acercade.setTitle(R.string.evangelios);
				acercade.setMessage(R.string.texto_evangelios);
				acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						// The dialog only needs closing; no choice is recorded.
						dialog.cancel();
					}
				}); 

				acercade.create();
				acercade.show();
			}
		});
		
		//Obtencion de las preferencias
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		//Carga de los datos
		AdaptadorTitulares adaptador = new AdaptadorTitulares(this);

		//Asignacion y acciones de los controles
		ListView lstOpciones = (ListView)findViewById(R.id.LstOpcionesEvangelios);
		// The adapter reads pref inside getView, so pref must be assigned before rows are drawn,
		// which is why it is set above.
		lstOpciones.setAdapter(adaptador);  
		
		//Cargando el control de google  
		AdView adview = (AdView) findViewById(R.id.adView1);
		AdRequest re = new AdRequest();
		re.setTesting(false);
		adview.loadAd(re);

		lstOpciones.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {					
				Intent i = new Intent(Evangelios.this,Capitulos.class);				
				// Position 0 (Mateo) is sent as 39, and position 3 (Juan) as 42.
				i.putExtra("numero_del_libro",(pos + 39));
				startActivity(i);
			}
		});
	}


	//Para la personalizacion de las listas
	class AdaptadorTitulares extends ArrayAdapter
	{
		/**
		 * The hosting activity, kept so getView can use its LayoutInflater.
		 */
		Activity context;
		AdaptadorTitulares(Activity context) 
		{
			// Passing datos makes the adapter's count equal to its four entries, which keeps every
			// position valid for the datos[position] lookups in getView.
			super(context,R.layout.item_titular,datos);
			this.context = context;
		}

		/**
		 * Every call inflates a fresh item_titular row instead of reusing convertView, then fills
		 * the title and subtitle from datos[position].
		 */
		public View getView(int position,View convertView,ViewGroup parent)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			View item = inflater.inflate(R.layout.item_titular,null);

			//Generando objeto del tipo TextView
			TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
			//Asignacion del texto
			lblTitulo.setText(datos[position].getTitulo());
			// A stored "0", or no stored value, keeps the layout size; any other number is applied
			// as pixels. Title and subtitle use separate keys, so their sizes can differ.
			float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
			if(tamanoTitulo != 0)
				lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo); 
			TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo); 
			lblSubtitulo.setText(datos[position].getSubtitulo());
			//Aqui se puede obtener el tamaño del texto para los versiculos
			float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
			if(tamanoVersiculos != 0)
				lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
						
			// The row goes back to the ListView exactly as built; nothing is cached between calls.
			return(item);						
		}
	}//Fin del adaptador  
}
