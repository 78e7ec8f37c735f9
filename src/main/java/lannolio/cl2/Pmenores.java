/*
 * Shows a screen that lists twelve books, and each row is built from a title and a one-line
 * summary held in an array of Listado entries. onCreate sets up several things: a back button that
 * closes the screen, an info button that opens a dialog filled from string resources, a banner ad,
 * and the list adapter. The inner adapter reads that same array and the shared preferences to size
 * each row's text, so pref must be assigned before the list draws. Tapping a row starts Capitulos
 * and passes the row index shifted by 27 as the book number.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Pmenores extends Activity {
	private Button btnVolver;
	private Button btnInfo;
    /**
     * Default shared preferences, assigned in onCreate before the adapter is attached; getView
     * reads both font sizes from it for every row it builds.
     */
    SharedPreferences pref;
    /**
     * Order matters here because an entry's position plus 27 is the number sent to Capitulos, so
     * inserting or reordering entries changes which book opens.
     */
    private Listado[] datos =
            new Listado[] {                          
            new Listado("Oseas", "Mensaje de condenación a Israel seguido por el perdón de Dios."),
            new Listado("Joel", "Predicción de la invasión extranjera como juicio de Dios."),
            new Listado("Amós", "Edicto de juicio contra las naciones, sobre todo a Israel."),
            new Listado("Abdías", "Libro que profetiza la destrucción total de Edom."),
            new Listado("Jonas", "Relato de un profeta desobediente que llevó a Nínive al arrepentimiento."),
            new Listado("Miqueas", "Predicción de juicio y promesa de restauración mesiánica."),
            new Listado("Nahúm", "Profecía sobre la destrucción de Nínive"),
            new Listado("Habacuc", "Un profeta que discutió con Dios y alabó su inminente juicio contra Judá."),
            new Listado("Sofonías", "Predicción de juicio destructivo seguida de tremenda bendición."),
            new Listado("Hageo", "Llamado a reedificar el templo después que regresan de Babilonia."),            
            new Listado("Zacarías", "Profecía mesiánica que llama a terminar la construcción del templo."),
            new Listado("Malaquías", "Profecía de destrucción seguida de la bendición mesiánica.")
            		
    };

            @Override
            public void onCreate(Bundle icicle) {
             super.onCreate(icicle);
             // Android requires window features to be requested before setContentView, so this
             // call has to stay above it.
             requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
             setContentView(R.layout.pmenores);
   		 
             btnVolver = (Button)this.findViewById(R.id.btnVolver);
             btnInfo = (Button)this.findViewById(R.id.btnInfo);
     		
     		 btnVolver.setOnClickListener(new OnClickListener() {
            	    public void onClick(View v) {
            	         finish();
            	     } 
            });
            
            btnInfo.setOnClickListener(new OnClickListener() {
           	    public void onClick(View v) {
     		
           	     AlertDialog.Builder acercade = new AlertDialog.Builder(   Pmenores.this);
           	     
           	     acercade.setTitle(R.string.pmenores);
           	     acercade.setMessage(R.string.texto_pmenores);

           	       // The dialog's single button only dismisses it and changes no other state.
           	       acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
           	       public void onClick(DialogInterface dialog, int whichButton) { dialog.cancel();}
           	       });

           	     acercade.create();
           	     acercade.show();
           	    
           	     }
            });
               
            pref = PreferenceManager.getDefaultSharedPreferences(this);
                       
            
            AdaptadorTitulares adaptador = new AdaptadorTitulares(this);
            
            final ListView lstOpciones = (ListView)this.findViewById(R.id.LstOpcionesPmenores);
            
            lstOpciones.setAdapter(adaptador);
           
            // Cargar el anuncio
            
            AdView adview = (AdView)this.findViewById(R.id.adView1);
            
        	final AdRequest re = new AdRequest();
		
		    // Requests live ads rather than test ads.
		    re.setTesting(false);
		
	        adview.loadAd(re);
           
            // Eventos del ListView

            lstOpciones.setOnItemClickListener(new OnItemClickListener() {

            		public void onItemClick(AdapterView<?> parent, View v, int position, long id){

            		Intent i = new Intent( Pmenores.this, Capitulos.class);
            		// The book number is the list position offset by 27, so Oseas at position 0
            		// sends 27 and Malaquías at position 11 sends 38.
            		i.putExtra("numero_del_libro", (int) position + 27);
            		startActivity(i);
            		
            		}

            });
            
                      
            
}
            /**
             * Declared as an inner, non-static class so it can read the outer datos array and
             * pref. Passing datos to the super constructor also makes the adapter's row count
             * equal to the array length, which is twelve here.
             */
            class AdaptadorTitulares extends ArrayAdapter{
                Activity context;


                AdaptadorTitulares(Activity context) {
                 super(context, R.layout.item_titular, datos);
                    this.context=context;
                }

                /**
                 * Inflates a fresh row view on every call rather than reusing convertView, then
                 * fills both labels and applies any font size found in the preferences.
                 */
                public View getView(int position, View convertView, ViewGroup parent) {
                        LayoutInflater inflater =    context.getLayoutInflater();
                        
                        View item = inflater.inflate(R.layout.item_titular, null);

                        TextView lblTitulo =  (TextView)item.findViewById(R.id.LblTitulo);
                        lblTitulo.setText(datos[position].getTitulo());
                        // Sizes are stored as strings, and the default "0" means no preference,
                        // which leaves the size the layout sets. A stored value such as "24" gives
                        // 24 pixels because the unit is COMPLEX_UNIT_PX. Text that is not a number
                        // makes Float.valueOf throw NumberFormatException.
                        float tamano = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
                        if(tamano != 0)lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamano);
                                
                        TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo);
                        lblSubtitulo.setText(datos[position].getSubtitulo());
                        
                        // The subtitle follows the same rule under its own key, so the title and
                        // the summary can have different sizes.
                        tamano = Float.valueOf(pref.getString("prefFontTexto", "0"));
                        if(tamano != 0) lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamano);
                  
                        return item;
                }
             

       
            }

}
