package lannolio.cl2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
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

/**
 * List of the 27 New Testament books. Tapping one opens Capitulos for that book.
 */
public class Ntestamento extends Activity {
	
	private Button btnInfo;
	private Button btnVolver;
	
	SharedPreferences pref;
	
	/**
	 * Array order fixes the book number sent to Capitulos: index + 39. For example, Mateo (index
	 * 0) is 39 and Apocalipsis (index 26) is 65. Reordering or inserting entries changes which
	 * book opens.
	 */
	private Listado[] datos = {
        	//Nuevo Testamento
		    new Listado("Mateo", "Se presenta a Cristo como el cumplimiento de la profecía mesiánica del Antiguo Testamento."),
		    new Listado("Marcos", "Quizás el primero de los Evangelios, se centra en el ministerio de Cristo."),
		    new Listado("Lucas", "La biografía más completa sobre Cristo, enfocándose en su perfección y ministerio de salvación."),
		    new Listado("Juan", "El Evangelio mas simbólico y profundamente espiritual que presenta a Cristo como Hijo de Dios, el Cordero que quita el pecado."),
		    new Listado("Los Hechos", "Historia de la expansión de la Iglesia primitiva"),
		    new Listado("Romanos", "Explicación de la fe cristiana para los judíos y gentiles, dirigida a la iglesia en Roma."),
		    new Listado("1º de Corintios", "Instrucciones a la iglesia de Corinto que lidia con problemas entre cristianos."),
		    new Listado("2º de Corintios", "Defensa de Pablo y explicación de su apostolado."),
		    new Listado("Gálatas", "Importancia de la necesidad de justificación por fe antes de las obras"),
		    new Listado("Efesios", "Carta a la iglesia de éfeso explicando la posición del creyente en Cristo"),
		    new Listado("Filipenses", "Carta gozosa a la iglesia de Filipos, relata la fe triunfante de Pablo durante su encarcelamiento."),
		    new Listado("Colosenses", "Consideración de la supremacía de Cristo, escrita a la iglesia de Colosas."),
		    new Listado("1º de Tesalonicenses", "Tuvo por objetivo estimular el crecimiento de los tesalonicenses en la fe cristiana."),
		    new Listado("2º de Tesalonicenses", "Instrucciones a la iglesia de Tesalónica sobre la venida del Señor."),
		    new Listado("1º de Timoteo", "Testimonio personal, Normas y reglamentos oficiales, consejo administrativo."),
		    new Listado("2º de Timoteo", "Manuales de liderazgo para el joven pastor en éfeso."),
		    new Listado("Tito", "Manual de conducta cristiana para líderes de la iglesia, escrita a un joven pastor en Creta."),
		    new Listado("Filemón", "Petición por la unidad cristiana y el perdón del esclavo fugado."),
		    new Listado("Hebreos", "Presentación de Jesucristo como Sumo Sacerdote, dirigida a los creyentes judíos."),
		    new Listado("Santiago", "Instrucciones Prácticas para el Cristiano aplicado."),
		    new Listado("1º de Pedro", "Pedro consuela y anima a cristianos que sufren."),
		    new Listado("2º de Pedro", "Advertencia de Pedro contra los falsos maestros."),
		    new Listado("1º de Juan", "Recordatorio de Juan sobre la plenitud de la humanidad de Cristo."),
		    new Listado("2º de Juan", "Carta de aliento y aprobación de Juan."),
		    new Listado("3º de Juan", "Nota personal de aprecio de Juan para Gayo."),
		    new Listado("Judas", "Fuerte advertencia contra falsos maestros."),
		    new Listado("Apocalipsis", "Profecía de aliento sobre los días finales y el triunfo definitivo de Dios")
	};
	
	// Called when the activity is first created. 
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ntestamento);
      
		// Button's Class
		btnVolver = (Button) findViewById(R.id.btnVolver);
		btnInfo= (Button) findViewById(R.id.btnInfo);
        
		btnVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}				
		});	
		
		// Shows the New Testament description. The Aceptar button only closes the dialog.
		btnInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
	        	AlertDialog.Builder acercade = new AlertDialog.Builder(Ntestamento.this);
	        	acercade.setTitle(R.string.nuevo_testamento);
	            acercade.setMessage(R.string.texto_ntestamento);
	            acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) { 
	                    dialog.cancel();
	                }
	            });
	            acercade.create();
	            acercade.show();
		
				
			}
		});
		
      // Must be assigned before any row is drawn, because getView reads pref for every row.
      pref = PreferenceManager.getDefaultSharedPreferences(this);
  
      AdaptadorTitulares adaptador = new AdaptadorTitulares(this);
      // Obtenemos una referencia al control del ListView
      ListView lstOpciones = (ListView) findViewById(R.id.LstOpcionesNtestamento);

      // Establecemos el adaptador
      lstOpciones.setAdapter(adaptador);
      
      
      // Look up the AdView as a resource and load a request.
  		AdView adview = (AdView) this.findViewById(R.id.adView1);
  
  		// settings for testing, for release - false
  		AdRequest re = new AdRequest();
  		re.setTesting(false);
  		adview.loadAd(re);
 
      // Registramos el listener que captura los clics sobre los libros
      lstOpciones.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        // Método al que se llama cuando se produce el evento onItemClick sobre alguno de los elementos del LisView.		
		public void onItemClick(AdapterView<?> parent, View vista, int position, long id) {
			
			
			//position devuelve el indice del arreglo que fue cliqueado
    		
			// Cargando en una nueva ventana el listado de capitulo, que continene el libro clickeado
			Intent i = new Intent(Ntestamento.this, Capitulos.class);
			// Enviando la posición del libro para luego ser leído desde la base de datos
			// (desplazada en 39, tras los libros del Antiguo Testamento).
			i.putExtra("numero_del_libro", position+39);
			// Capitulos reads the book under the key "numero_del_libro". The key name must match
			// there.
			startActivity(i);

	
    		
   		} // fin metodo onItemClick	
        
      });      
   }
	
    /**
     * Adapter backed by datos. Its row count equals datos.length.
     */
    class AdaptadorTitulares extends ArrayAdapter {
        Activity context;

        AdaptadorTitulares(Activity context) {
            super(context, R.layout.item_titular, datos);
            this.context = context;
        }

        // Se infla el item y se le carga (SetText) el título y subtítulo del libro,
        // aplicando los tamaños de fuente de las preferencias si existen
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call. convertView is not reused.
            View item = context.getLayoutInflater().inflate(R.layout.item_titular, null);

            
            TextView lblTitulo = (TextView) item.findViewById(R.id.LblTitulo);
            lblTitulo.setText(datos[position].getTitulo());
            // Font sizes are stored as strings in pixels and read again for each row. A value of
            // "0" (also the default) keeps the layout size, and a non-numeric value makes
            // Float.valueOf throw.
            float tamanoTitulo =  Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
            if (tamanoTitulo != 0) {
                lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX , tamanoTitulo);
            }

            
            TextView lblSubtitulo = (TextView) item.findViewById(R.id.LblSubTitulo);
            lblSubtitulo.setText(datos[position].getSubtitulo());
            // The subtitle uses the same "prefFontTexto" size as verse text in NotaDetalle.
            float tamanoVersiculos =  Float.valueOf(pref.getString("prefFontTexto", "0"));
            if (tamanoVersiculos != 0) {
                lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX , tamanoVersiculos);
            }
            
            return (item);
        }
    }

}
