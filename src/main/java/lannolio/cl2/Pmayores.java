/*
 * Lists the five major prophets with a short summary each and opens Capitulos for the tapped book,
 * translating the list position into the global book number used by Obj_capitulo. The inner
 * adapter builds each row from datos and reads text sizes from pref, so pref is set before the
 * adapter is attached. The two buttons close the screen or show an information dialog built from
 * string resources.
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

public class Pmayores extends Activity {

		
	    private Button btnVolver;
	    private Button btnInfo;
	    SharedPreferences pref;
	    
	    /**
	     * Order must stay aligned with the global book table: each position here plus 22 has to
	     * land on the same book, Isaías through Daniel.
	     */
	    private Listado[] datos =
	    	new Listado[] {
	    			new Listado("Isaías", "La principal profecía de condena y consolación mesiánica."),
	    			new Listado("Jeremías", "Mensaje de juicio contra la moral de Judá y el deterioramiento espiritual."),
	    			new Listado("Lamentaciones de Jeremías", "Cinco poemas de lamento por la caída de Jerusalén."), 
	    			new Listado("Ezequiel", "Profecía del juicio durante el cautiverio babilónico."), 
	    			new Listado("Daniel", "Libro de profecía sobre los postreros tiempos.")
	    		};
	    		
	    @Override	 
	    public void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         requestWindowFeature(Window.FEATURE_NO_TITLE);
	         setContentView(R.layout.pmayores);
	         
		 	//Refencias a los elementos 'layout'/controles 
		 	btnVolver = (Button)findViewById(R.id.btnVolver);
		 	btnInfo = (Button)findViewById(R.id.btnInfo);
		 	//Agregamos las acciones requeridas para los botones
		 	
			btnVolver.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {        	
		            finish();
		    	}
			});
			
		   btnInfo.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					AlertDialog.Builder acercade = new AlertDialog.Builder(Pmayores.this);
					acercade.setTitle(R.string.pmayores);
					acercade.setMessage( R.string.texto_pmayores );
					// The only dialog button dismisses it without further action.
					acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
						}});
					acercade.create();
					acercade.show();
				  
				}});	 	
		 	
			// Assigned before setAdapter so the first getView call finds it non-null.
			pref = PreferenceManager.getDefaultSharedPreferences(this);
		    
	        // Obtener el Listview mediante su id 
	        final ListView lstOpciones = (ListView) findViewById(R.id.LstOpcionesPmayores);
	        
	        // Construir el adaptador
	        AdaptadorTitulares adaptador = new AdaptadorTitulares(this);
	        
	        // Asignar el adaptador al ListView
	        lstOpciones.setAdapter(adaptador);
	        
			//Pub Google Ads
	        AdView adview = (AdView) findViewById(R.id.adView1); 
			AdRequest re = new AdRequest();  
			re.setTesting(false);  
			adview.loadAd(re);        	
	        
			//Click al item seleccionado; los profetas mayores empiezan en el libro 22
	        lstOpciones.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long mylng) {

					Intent i = new Intent(Pmayores.this, Capitulos.class);
					// Worked example: Daniel at position 4 is sent as 26, and index 26 in
					// Obj_capitulo is "Daniel" with 12 chapters. Without the offset a tap would
					// open one of Génesis through Deuteronomio instead.
					i.putExtra("numero_del_libro", myItemInt + 22);
					startActivity(i);
				}
        });		
	    }

	    /**
	     * Has the same shape as the adapter in Pentateuco but is bound to this activity's datos,
	     * so it shows these five rows and reads this instance's pref.
	     */
	    class AdaptadorTitulares extends ArrayAdapter {
	    	
	    	Activity context;
	    	
	    	AdaptadorTitulares(Activity context) {
	    		super(context, R.layout.item_titular, datos);
	    		this.context = context;
	    	}
	    	
	    	public View getView(int position, View convertView, ViewGroup parent) { 
	    		LayoutInflater inflater = context.getLayoutInflater();   
	    		// Inflates a new row on every call, so each row applies the font sizes stored at
	    		// the moment it is built.
	    		View item = inflater.inflate(R.layout.item_titular, null);
	    		
	    		TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
	    		lblTitulo.setText(datos[position].getTitulo());
	    		// A stored "0" or a missing key keeps the layout size. Another number such as "20"
	    		// is applied as 20 raw pixels, and text that is not a number throws
	    		// NumberFormatException during drawing.
	    		float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
	   	    	if (tamanoTitulo != 0) { 
	   	    		lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);
	   	    	}
	    		
	    		TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo);
	    		lblSubtitulo.setText(datos[position].getSubtitulo());
	    		float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
	   	    	if (tamanoVersiculos != 0) { 
	   	    		lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
	   	    	}		    		
	    		return(item);
	    	}
	    }
	}
