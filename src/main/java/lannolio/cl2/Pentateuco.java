/*
 * Lists the five books of the Pentateuco with a one-line summary each and opens Capitulos for the
 * tapped book, passing its zero-based position as the extra "numero_del_libro". The inner adapter
 * reads datos and the activity's pref to build each row, so pref is loaded before the adapter is
 * attached. The two buttons close the screen or show an information dialog whose title and message
 * come from string resources.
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

public class Pentateuco extends Activity {

		
	    private Button btnVolver;
	    private Button btnInfo;
	    SharedPreferences pref;	
	    
	    /**
	     * Row order is the book number sent to Capitulos: positions 0 to 4 match Génesis to
	     * Deuteronomio at the same indices in Obj_capitulo.
	     */
	    private Listado[] datos =
	    	new Listado[] {
	    			new Listado("Génesis", "Creación y establecimiento de la relación del pacto."),
	    			new Listado("Éxodo", "Liberación del Pueblo de Israel de la esclavitud de Egipto."),
	    			new Listado("Levítico", "Ley ceremonial."), 
	    			new Listado("Números", "El pueblo de Dios vaga por el desierto."),
	    			new Listado("Deuteronomio", "Moisés entrega la Ley de nuevo antes de que el pueblo entre en la tierra prometida.")
	    		};
	    		
	    @Override	 
	    public void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         requestWindowFeature(Window.FEATURE_NO_TITLE);
	         setContentView(R.layout.pentateuco);
	         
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
					AlertDialog.Builder acercade = new AlertDialog.Builder(Pentateuco.this);
					acercade.setTitle(R.string.pentateuco);
					acercade.setMessage( R.string.texto_pentateuco );
					// The single "Aceptar" button only dismisses the dialog; no other action
					// follows.
					acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
						}});
					acercade.create();
					acercade.show();
				  
				}});	 	
		 	
			// Must be assigned before the list is drawn, since every getView call reads it; a null
			// pref would fail on the first row.
			pref = PreferenceManager.getDefaultSharedPreferences(this);
		         
	        // Obtener el Listview mediante su id 
	        final ListView lstOpciones = (ListView) findViewById(R.id.LstOpcionesPentateuco);
	        
	        // Construir el adaptador
	        AdaptadorTitulares adaptador = new AdaptadorTitulares(this);
	        
	        
	        // Asignar el adaptador al ListView
	        lstOpciones.setAdapter(adaptador); 
	        
			//Pub Google Ads
	        AdView adview = (AdView) findViewById(R.id.adView1); 
			AdRequest re = new AdRequest();  
			re.setTesting(false);  
			adview.loadAd(re);        	
	        
			//Click al item seleccionado
	        lstOpciones.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long mylng) {

					Intent i = new Intent(Pentateuco.this, Capitulos.class);
					// No offset is needed because these books start the global numbering; for
					// example Levítico at position 2 is sent as 2.
					i.putExtra("numero_del_libro", myItemInt);
					startActivity(i);
				}
        });		
	    }

	    /**
	     * A non-static inner class, so it can reach the enclosing activity's datos and pref;
	     * handing datos to ArrayAdapter makes the list show exactly five rows.
	     */
	    class AdaptadorTitulares extends ArrayAdapter {
	    	
	    	Activity context;
	    	
	    	AdaptadorTitulares(Activity context) {
	    		super(context, R.layout.item_titular, datos);
	    		this.context = context;
	    	}
	    	
	    	public View getView(int position, View convertView, ViewGroup parent) { 
	    		LayoutInflater inflater = context.getLayoutInflater();   
	    		// Builds a fresh row from item_titular on every call, so each row applies the font
	    		// preferences read at that moment.
	    		View item = inflater.inflate(R.layout.item_titular, null);
	    		
	    		TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
	    		lblTitulo.setText(datos[position].getTitulo());
	    		// Uses the same string-encoded sizes as elsewhere: "0" or an absent key keeps the
	    		// layout's size, and any other number is applied in raw pixels. A non-numeric
	    		// value throws NumberFormatException while the list is drawn.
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
