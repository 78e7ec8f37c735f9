/*
 * Lists five books by title and short description from an array of Listado entries. onCreate hides
 * the title bar, wires a back button and an info dialog, loads a banner ad and attaches the
 * adapter. The inner adapter builds each row from the array and from font sizes in the default
 * preferences, which onCreate reads before the adapter is set. Selecting a row opens Capitulos
 * with the row position offset by 17.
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

public class Poeticos extends Activity {
	private Button btnVolver;
	private Button btnInfo;
	
    /**
     * Read once in onCreate and then used by the adapter on every row, so it must be set before
     * the ListView asks for rows.
     */
    SharedPreferences pref;
    /**
     * Array positions map directly to book numbers through the offset of 17, so the order of
     * entries decides which book each row opens.
     */
    private Listado[] datos =
            new Listado[] {                          
            new Listado("Job", "Evaluación de los problemas del mal y el sufrimiento humano."),
            new Listado("Salmos", "Libro de canto o himnario del antiguo Israel."),
            new Listado("Proverbios", "Dichos sabios y observaciones creadas para fomentar conducta y actitudes apropiadas."),
            new Listado("Eclesiastés", "Descripción filosófica de lo vacía que es la vida sin Dios."),
            new Listado("Cantar de los Cantares", "Canto de amor que representa la belleza de una relación humana como símbolo de amor divino.")
            		
    };

            @Override
            public void onCreate(Bundle icicle) {
             super.onCreate(icicle);
             // Must run before setContentView, or Android rejects the window feature request.
             requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
             setContentView(R.layout.poeticos);
   		 
             btnVolver = (Button)this.findViewById(R.id.btnVolver);
             btnInfo = (Button)this.findViewById(R.id.btnInfo);
     		
     		 btnVolver.setOnClickListener(new OnClickListener() {
            	    public void onClick(View v) {
            	         finish();
            	     } 
            });
            
            btnInfo.setOnClickListener(new OnClickListener() {
           	    public void onClick(View v) {
     		
           	     AlertDialog.Builder acercade = new AlertDialog.Builder(   Poeticos.this);
           	     
           	     acercade.setTitle(R.string.poeticos);
           	     acercade.setMessage(R.string.texto_poeticos);

           	       // Closes the info dialog and does nothing else.
           	       acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
           	       public void onClick(DialogInterface dialog, int whichButton) { dialog.cancel();}
           	       });

           	     acercade.create();
           	     acercade.show();
           	    
           	     }
            });
           
            pref = PreferenceManager.getDefaultSharedPreferences(this);
                       
            
            AdaptadorTitulares adaptador = new AdaptadorTitulares(this);
            
            final ListView lstOpciones = (ListView)this.findViewById(R.id.LstOpcionesPoeticos);
            
            lstOpciones.setAdapter(adaptador);
            
         // Cargar el anuncio
            
            AdView adview = (AdView)this.findViewById(R.id.adView1);
            
        	final AdRequest re = new AdRequest();
		
		    // Asks for real rather than test ads.
		    re.setTesting(false);
		
	        adview.loadAd(re);
              
            // Eventos del ListView

            lstOpciones.setOnItemClickListener(new OnItemClickListener() {

            		public void onItemClick(AdapterView<?> parent, View v, int position, long id){

            		Intent i = new Intent( Poeticos.this, Capitulos.class);
            		// Adds 17 to the position, so Job at position 0 opens book 17 and Cantar de
            		// los Cantares at position 4 opens book 21.
            		i.putExtra("numero_del_libro", (int) position + 17);
            		startActivity(i);
            		
            		}

            });
            
                      
            
}
            /**
             * An inner adapter whose row count comes from datos through the super constructor, and
             * which reads the outer pref field for text sizes.
             */
            class AdaptadorTitulares extends ArrayAdapter{
                Activity context;


                AdaptadorTitulares(Activity context) {
                 super(context, R.layout.item_titular, datos);
                    this.context=context;
                }

                /**
                 * Always inflates a new item_titular view, ignoring convertView, and fills its
                 * title and subtitle from datos at the same position.
                 */
                public View getView(int position, View convertView, ViewGroup parent) {
                        LayoutInflater inflater =    context.getLayoutInflater();
                        
                        View item = inflater.inflate(R.layout.item_titular, null);

                        TextView lblTitulo =  (TextView)item.findViewById(R.id.LblTitulo);
                        lblTitulo.setText(datos[position].getTitulo());
                        // A stored "0", or the missing-key default "0", keeps the layout's size.
                        // Any other number is applied in raw pixels, and a non-numeric string
                        // makes Float.valueOf throw NumberFormatException.
                        float tamano = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
                        if(tamano != 0)lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamano);
                                
                        TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo);
                        lblSubtitulo.setText(datos[position].getSubtitulo());
                        
                        // Applies the same pixel rule to the subtitle using its separate
                        // preference key.
                        tamano = Float.valueOf(pref.getString("prefFontTexto", "0"));
                        if(tamano != 0) lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamano);
                  
                        return item;
                }
             

       
            }

}
