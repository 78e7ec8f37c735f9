package lannolio.cl2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Main menu screen. Each grid position opens a fixed activity through the switch in onItemClick,
 * so the order of datos and the case numbers must stay in step.
 */
public class Menu extends Activity {
	
	private Button btnSettings;
	private Button btnShare;
	private AdView adView;
	
	/**
	 * Entry order is the grid order and must match switch cases 0 to 13. The first value selects
	 * the icon in getView and the second is the label. Both Testament entries share the "biblia"
	 * icon.
	 */
	private Obj_menu[] datos = {
		    new Obj_menu("biblia", "Antiguo Testamento"),
		    new Obj_menu("biblia", "Nuevo Testamento"),
		    new Obj_menu("penta", "El Pentateuco"),
		    new Obj_menu("histor", "Libros Históricos"),
		    new Obj_menu("poeti", "Libros Poéticos"),
		    new Obj_menu("pmayores", "Profetas Mayores"),
		    new Obj_menu("pmenores", "Profetas Menores"),
		    new Obj_menu("evang", "Los Evangelios"),
		    new Obj_menu("pan_v", "Pan de Vida"),
		    new Obj_menu("espiritual", "Ayuda Biblica"),
		    new Obj_menu("search", "Búsqueda Avanzada"),
		    new Obj_menu("favori", "Ver Favoritos"),
		    new Obj_menu("notas", "Ver Notas"),
		    new Obj_menu("social", "Social"),
		    
		};
	
	private ProgressDialog pd = null;
    /**
     * Set only by InstalacionTask after the database opens. onPostExecute always closes the
     * progress dialog and says the installation is complete only when this is true.
     */
    private Boolean instalacionOk= false;
    
    
    
	@Override
	// Creación del objeto donde se van a alojar las opciones a seleccionar por el usuario
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);
		
		btnSettings = (Button) findViewById(R.id.btnVolver);
		btnShare = (Button) findViewById(R.id.btnShare);
		
		btnSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Menu.this, PreferenciasOpciones.class);
				startActivity(i);
				
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Social.share(Menu.this, "Santa Biblia Reina Valera 1960 para Android gratis y con reproductor de audio.", "");
				
			}
		});
		
		
		// Create the adView
		 adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		 // Lookup your LinearLayout assuming it’s been given
		 // the attribute android:id="@+id/mainLayout"
		 LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		  
		 // Add the adView to it
		 layout.addView(adView);
		 
		 //Initiate a generic request to load it with an ad
		 adView.loadAd(new AdRequest());
		
		AdaptadorGridOpciones adaptador = new AdaptadorGridOpciones(this);
		// Obtenemos una referencia al control del GridView
		GridView grdOpciones = (GridView) findViewById(R.id.GridOpciones);

		// Establecemos el adaptador
		grdOpciones.setAdapter(adaptador);
		
		//Abrir el Loading en ProgressDialog
		pd = ProgressDialog.show(this, "Cargando información...", "Espere por favor.", true, false);
		
		// Lanzamos la tarea por separado
        InstalacionTask instalacionTask = new InstalacionTask();
        // doInBackground runs off the UI thread. onPostExecute runs back on the UI thread, where
        // touching pd and showing a Toast is allowed.
        instalacionTask.execute();
		
		grdOpciones.setOnItemClickListener(new AdapterView.OnItemClickListener(){


			@Override
			// Método al que se llama cuando se produce el evento onItemClick sobre alguno de los elementos del GridView.
			public void onItemClick(AdapterView<?> parent, View vista, int position, long id) {
				
				//Log de estados en los que se encuentra la aplicación
				Log.v("Santa Biblia 2.0","POSICION = "+position);
				
				// position is the index into datos. Anything outside 0 to 13 falls through to the
				// "not valid" Toast.
				switch (position){
				case 0:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = ANTIGUO TESTAMENTO");
					// Si el usuario hace clic sobre la posición 0 se lanza la actividad Atestamento
					// El intent recibe como parámetro(Menu.this=indica la actividad actual, Atestamento.class: Nombre de la actividad a lanzar)
								Intent i = new Intent(Menu.this, Atestamento.class);
								startActivity(i);
					break;
					}
				case 1:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = NUEVO TESTAMENTO");
								Intent i = new Intent(Menu.this, Ntestamento.class);
								startActivity(i);
					break;
					}
					case 2:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = EL PENTATEUCO");
								Intent i = new Intent(Menu.this, Pentateuco.class);
								startActivity(i);
					break;
					}
				case 3:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = LIBROS HISTORICOS");
							Intent i = new Intent(Menu.this, Historicos.class);
							startActivity(i);
					break;
					}
				case 4:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = LIBROS POETICOS");
							Intent i = new Intent(Menu.this, Poeticos.class);
							startActivity(i);
					break;
					}
				case 5:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = PROFETAS MAYORES");
							Intent i = new Intent(Menu.this, Pmayores.class);
							startActivity(i);
					break;
					}
				case 6:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = PROFETAS MENORES");
							Intent i = new Intent(Menu.this, Pmenores.class);
							startActivity(i);
					break;
					}
				case 7:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = LOS EVANGELIOS");
							Intent i = new Intent(Menu.this, Evangelios.class);
							startActivity(i);
					break;
					}
				case 8:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = PAN DE VIDA");
							Intent i = new Intent(Menu.this, Pandevida.class);
							startActivity(i);
					break;
					}
				case 9:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = AYUDA ESPIRITUAL");
							Intent i = new Intent(Menu.this, AyudaBiblica.class);
							startActivity(i);
					break;
					}
				case 10:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = BUSCADOR");
							Intent i = new Intent(Menu.this, Busqueda.class);
							startActivity(i);
					break;
					}
				case 11:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = FAVORITOS");
							Intent i = new Intent(Menu.this, ListFavoritos.class);
							startActivity(i);
					break;
					}
				case 12:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = NOTAS");
							Intent i = new Intent(Menu.this, ListNotas.class);
							startActivity(i);
					break;
					}
				case 13:
					{
					Log.v("Santa Biblia 2.0","Posicion "+position+" = SOCIAL");
							Intent i = new Intent(Menu.this, RedesSociales.class);
							startActivity(i);
					break;
					}
				default:
					Toast.makeText(getBaseContext(), "Opcion no es valida.", Toast.LENGTH_SHORT).show();
					break;
				}//switch

			}
		});
		
		grdOpciones.setAdapter(adaptador);
	
	}
	

	//Método al que se llama nada más que la aplicación es lanzada
	@Override
	protected void onStart() {
		super.onStart();
		
		//Log de estados en los que se encuentra la aplicación
		Log.v("Santa Biblia 2.0","ESTE ES EL METODO onStart()");
	}

	@Override
	//Método al que se llama cuando la aplicación vuelve a estar a primer plano
	protected void onResume() {
				
		super.onResume();
					
		//Log de estados en los que se encuentra la aplicación
		Log.v("Santa Biblia 2.0","ESTE ES EL METODO onResume()");
	}

	// Método al que se llama cuando se pierde el control de la aplicación
	@Override
	protected void onPause() {
		super.onPause();
		
		//Log de estados en los que se encuentra la aplicación
		Log.v("Santa Biblia 2.0","ESTE ES EL METODO onPause()");
		
	}

	//Método al que se llama cuando se pierde el control de la aplicación y no es visible para el usuario
	@Override
	protected void onStop() {
		super.onStop();
		
		//Log de estados en los que se encuentra la aplicación
		Log.v("Santa Biblia 2.0","ESTE ES EL METODO onStop()");
	}

	// Método que se llama cuando se va a destruir la aplicación
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// el dialogo no debe quedar abierto sobre una ventana destruida (p. ej. al rotar)
		if (pd != null) pd.dismiss();
		
		//Log de estados en los que se encuentra la aplicación
		Log.v("Santa Biblia 2.0","ESTE ES EL METODO onDestroy()");		
		
	}
	
	
	// Adaptador del GridView: sobreescribe "getView" para inflar cada cuadro (item) del menú
	class AdaptadorGridOpciones extends ArrayAdapter {
		
		Activity context;

		AdaptadorGridOpciones(Activity context) {
			// datos is the backing array, so the grid shows exactly datos.length items (14).
			super(context, R.layout.item_menu, datos);
			this.context = context;
		}

		// Se infla el item y se le carga la imagen y el texto de la opción correspondiente
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call. convertView is not reused.
			View item = context.getLayoutInflater().inflate(R.layout.item_menu,
					null);

			
			
			
			
			ImageView imagen = (ImageView) item.findViewById(R.id.imagen);
			// The key is compared against the same literals used in datos. A key with no matching
			// branch gets R.drawable.icon.
			if (datos[position].getImagen() == "biblia") {
				imagen.setImageResource(R.drawable.menu_biblia);
			} else if (datos[position].getImagen() == "penta"){
				imagen.setImageResource(R.drawable.menu_penta);
			} else if (datos[position].getImagen() == "histor"){
				imagen.setImageResource(R.drawable.menu_historicos);
			} else if (datos[position].getImagen() == "poeti"){
				imagen.setImageResource(R.drawable.menu_poeti);
			} else if (datos[position].getImagen() == "pmayores"){
				imagen.setImageResource(R.drawable.menu_pmayores);
			} else if (datos[position].getImagen() == "pmenores"){
				imagen.setImageResource(R.drawable.menu_pmenores);
			} else if (datos[position].getImagen() == "evang"){
				imagen.setImageResource(R.drawable.menu_evan);
			} else if (datos[position].getImagen() == "pan_v"){
				imagen.setImageResource(R.drawable.menu_pan);
			} else if (datos[position].getImagen() == "espiritual"){
				imagen.setImageResource(R.drawable.menu_espiritual);
			} else if (datos[position].getImagen() == "search"){
				imagen.setImageResource(R.drawable.menu_search);
			} else if (datos[position].getImagen() == "favori"){
				imagen.setImageResource(R.drawable.menu_favoritos);
			} else if (datos[position].getImagen() == "notas"){
				imagen.setImageResource(R.drawable.menu_notas);
			}  else if (datos[position].getImagen() == "social"){
				imagen.setImageResource(R.drawable.menu_social);
			}  else {
				imagen.setImageResource(R.drawable.icon);
			}

			TextView texto = (TextView) item.findViewById(R.id.texto);
			texto.setText(datos[position].getTexto());


			

			return (item);
		}
	}
	
	// Para lanzamiento de tareas por separado
    private class InstalacionTask extends AsyncTask<String, Void, Object> {
                // Metodo que se lanza para completar la instalación
                protected Object doInBackground(String... args) {
                	try {
                        // instalacionOk is a per-instance field, so each new Menu instance opens
                        // the database once more. The database is opened and closed immediately,
                        // only for the side effect of opening it in write mode.
                        if (!instalacionOk) {
                        	
                        	// Creación de la base de datos.
                		    BibliaSQLiteHelper usdbh = 
                		        new BibliaSQLiteHelper(Menu.this, null);
                	 
                		    // Abrir la base de datos en modo escritura.
                		    SQLiteDatabase db = usdbh.getWritableDatabase();
                	 
                	 
                		    // Cerrar la base de datos.
                		    db.close();
                   
                		 // Marca la instalación como completada.
                            instalacionOk= true;
                        }
                	}
	        		catch (SQLiteException e) {
	        		        // On failure the error is only logged. instalacionOk stays false, so
	        		        // onPostExecute dismisses the dialog without the Toast.
	        		        Log.e("Santa Biblia 2.0", "SQLiteException en el AsyncTask: "+e.getMessage());
	        		}
                	// The result is not used by onPostExecute.
                	return "";
                }
              
                
                protected void onPostExecute(Object result) 
                {
                
                	pd.dismiss();
                	
                	// Success is read from the field, not from result.
                	if(instalacionOk == true){
                		
                		Toast.makeText(getBaseContext(), "Instalación completa.", Toast.LENGTH_SHORT).show();
                	}
                }
    }
    
    
    

}
