/*
 * Shows the verses of one chapter from the local SQLite Bible database, with per-verse context
 * actions and optional chapter audio. onCreate reads book, chapter and starting verse from the
 * launch intent and loads the chapter into versiculos_all, whose rows hold verse text, favorite
 * flag and note text; the inner adapter draws every list row from that shared array. The play
 * button drives one MediaPlayer field through pause, resume and first-start states. When the
 * chapter mp3 is not yet in the sbrv folder on external storage, it starts a DownloadFile task
 * instead, and the user must press play again once it finishes. The previous and next chapter menu
 * items relaunch this activity with new extras and finish the current one.
 */
package lannolio.cl2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class Versiculos extends Activity {
	
	private Button btnVolver;
	protected String nombre_libro;
	/**
	 * numero_libro is one-based, built from the zero-based list index in the extras;
	 * capitulo_libro is used exactly as received.
	 */
	protected int numero_libro, capitulo_libro;
    protected int versiculo_seleccionado;//Indice del array que contiene los versiculos del capítulo seleccionado.
    /**
     * Row 0 holds the verse texts, row 1 a favorite flag where "1" means marked, and row 2 the
     * note text, with an empty string meaning no note; all rows are indexed by list position.
     */
    protected String[][] versiculos_all;
	ListView lstVersiculos;
	AdaptadorVersiculo adaptador;
	SharedPreferences pref;
		
	/**
	 * Null whenever no audio is loaded; the stop button and onDestroy release it and set it back
	 * to null, so the next play press rebuilds it from the file.
	 */
	private MediaPlayer mMediaPlayer;	
	String nombreArchivoMp3;
	File Ruta_sd;
	/**
	 * Full path of this chapter's mp3; whether it exists decides between downloading and playing.
	 */
	File Ruta_sd_sbrv;

	Button reproducir, stop;
	TextView estado;
	ProgressBar progress;
	
		
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.versiculos);
        
        //Bton volver
    	btnVolver = (Button) findViewById(R.id.btnVolver);
    	btnVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
    	
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // Extras are read without a null check, so callers must always supply at least the book
        // name.
        Bundle b = getIntent().getExtras();
        //b.getString("nombre_libro") nos indica el nombre del libro que tenemos que escribir en la cebecera
        //b.getInt("libro_seleccionado") es el numero del libro, lo pasamos a la consulta de los versiculos.
        nombre_libro = Html.fromHtml(b.getString("nombre_libro")).toString();
        // Example: list index 0 and chapter 3 give numero_libro 1 and the audio name "1-3.mp3".
        numero_libro = b.getInt("libro_seleccionado") + 1;
        capitulo_libro = b.getInt("capitulo_seleccionado");
        // When the extra is absent, getInt returns 0 and the list opens at the first verse.
        versiculo_seleccionado = b.getInt("versiculo_seleccionado");

        TextView mi_texto = (TextView)findViewById(R.id.tituloActividad);
        mi_texto.setText(nombre_libro + " " + capitulo_libro);

        //Construimos el nombre del archivo de audio x-y.mp3
        nombreArchivoMp3 =  numero_libro + "-" + capitulo_libro + ".mp3";
        
        Ruta_sd = Environment.getExternalStorageDirectory();
        Ruta_sd_sbrv = new File(Ruta_sd.getAbsoluteFile() + "/sbrv/" + nombreArchivoMp3);
        // Removes the whole sbrv folder with a shell "rm -r" each time the screen opens, so audio
        // from earlier visits is discarded and each chapter downloads again on its first play; the
        // command runs in its own process and is not waited for.
        deleteFiles(Ruta_sd.getAbsolutePath() + "/sbrv/"); 
        
        reproducir = (Button) findViewById(R.id.reproducir);
        stop = (Button) findViewById(R.id.stop);
        estado = (TextView) findViewById(R.id.estado);
        progress = (ProgressBar) findViewById(R.id.barraProgreso);    
        // The bar stays hidden until a download starts.
        progress.setVisibility(View.GONE);        

		stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {			
				// Releasing and nulling the player means a later play press prepares it again from
				// the start of the file instead of resuming.
				if (mMediaPlayer != null) {			
					mMediaPlayer.release();
					mMediaPlayer = null;            
					reproducir.setBackgroundResource(R.drawable.audio_play);
					estado.setText("Estado: Detenido.");
				}
			}
		});

		reproducir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Three-way toggle: pause while playing, resume a paused player, and otherwise,
				// with no player yet, either download or open the file.
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {               
					mMediaPlayer.pause();                

					reproducir.setBackgroundResource(R.drawable.audio_play);
					estado.setText("Estado: Pausado.");
				} else {

					if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {                
						mMediaPlayer.start();                

						reproducir.setBackgroundResource(R.drawable.audio_pause);
						estado.setText("Estado: Reproduciendo.");
					} else {

						// Only a missing file triggers the storage check and download; a present
						// file skips straight to playback.
						if (!Ruta_sd_sbrv.exists()) {                
							//Asegurando de que la SDCard funciona correctamente
							String estado_sd = Environment.getExternalStorageState();
							boolean sdDisponible = false;
							boolean sdAccesoEscritura = false; 

							// Only a fully mounted card allows the download; read-only or absent
							// storage shows a toast and leaves the state unchanged.
							if (estado_sd.equals(Environment.MEDIA_MOUNTED)) {
								sdDisponible = true;
								sdAccesoEscritura = true;
							}
							else if (estado_sd.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
								Toast.makeText(getBaseContext(), "TARJETA SD DISPONIBLE CON LECTURA.", Toast.LENGTH_SHORT).show();
								sdDisponible = true;
								sdAccesoEscritura = false;
							} else {
								Toast.makeText(getBaseContext(), "TARJETA SD NO DISPONIBLE.", Toast.LENGTH_SHORT).show();
								sdDisponible = false;
								sdAccesoEscritura = false;                  
							}  
							if (sdDisponible && sdAccesoEscritura) {
								try {
									//Descargamos a la ruta Ruta_sd_sbrv el archivo de audio mp3 
									estado.setText("Descargando audio, espere por favor.");

									// The scale runs from 0 to 100 because DownloadFile reports
									// whole percentages.
									progress.setMax(100);
									progress.setProgress(0);
									progress.setVisibility(View.VISIBLE);     
									// A new task is built for every download, since an AsyncTask
									// can be executed only once.
									DownloadFile downloadFile = new DownloadFile();
									downloadFile.execute("http://www.audio-host.example/biblia/bibliaMp3-RV/" + nombreArchivoMp3);
								} catch (RuntimeException e) {		    			
									Toast.makeText(getBaseContext(), "No se ha podido descargar el audio.", Toast.LENGTH_SHORT).show();
									Log.e("ERROR EN LA DESCARGA MP3 RV60", "EXCEPCION =", e);
								}
							}                	
						} else {
							try {						
								// A fresh player is prepared synchronously from the local file, so
								// this click blocks until preparation ends.
								mMediaPlayer = new MediaPlayer();                
								mMediaPlayer.setDataSource(Ruta_sd_sbrv.getAbsolutePath());  
								mMediaPlayer.prepare();                

		                        mMediaPlayer.start();                
								
		                        reproducir.setBackgroundResource(R.drawable.audio_pause);
								estado.setText("Estado: Reproduciendo.");													    		
							} catch (IllegalArgumentException | IllegalStateException | IOException e) {
								// Any failure in setting the source, preparing or starting lands
								// here.
								e.printStackTrace();
								// un reproductor sin preparar no se deja para el siguiente toque
								mMediaPlayer.release();
								mMediaPlayer = null;
							}
						}
					}
				}
			}
		});

    	// Any failure while loading the chapter or building the list falls to the catch below,
    	// which shows the error and closes the screen.
    	try {
    		/*OBTENEMOS LISTA VERSICULOS BD SQLITE*/
    		BibliaSQLiteHelper usdbh =
    				new BibliaSQLiteHelper(this,null);

    		SQLiteDatabase db = usdbh.getReadableDatabase();
    		// The database is closed right after the query, since only the returned array is kept.
    		versiculos_all = usdbh.get_versiculos(db,numero_libro,capitulo_libro);
    		db.close();
    			    		
    		// The adapter's item count comes from versiculos_all[0] as it is now.
    		adaptador = new AdaptadorVersiculo(this);
    		lstVersiculos = (ListView)findViewById(R.id.LstVersiculos);
    		lstVersiculos.setAdapter(adaptador);

    		/*ADD MENU*/
    		registerForContextMenu(lstVersiculos);
    		
    		//Definimos el publicidad
        	AdView adview = (AdView) findViewById(R.id.adView1);
        	AdRequest re = new AdRequest();
        	// Requests real ads instead of test ads.
        	re.setTesting(false);
        	adview.loadAd(re);
        	
        	//Evento click en el menu de versiculos
        	lstVersiculos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				    Toast.makeText(getBaseContext(), "Mantener presionado para ver opciones.", Toast.LENGTH_SHORT).show();
    			}
    		});
        	
			//Posicionamos la lista de versiculos arriba(simil scrollTop la linea seleccionada arriba)

    		lstVersiculos.setSelection(versiculo_seleccionado);
    			
    	} catch(Exception e) {
    		mi_texto.setText("Error: " + e.getMessage());
    		Log.e("Probando", "XMLQueryError", e);
    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    		alt_bld.setMessage("No se han obtenido resultados, por favor comprobar si existe una nueva versi\u00f3n de la app en el market.")
    		.setCancelable(false)
    		.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int id) {
    				// Reports RESULT_OK even on this error path before closing.
    				setResult(RESULT_OK);
    				finish();//finalizar esta activity
    			}
    						
    		});

    		AlertDialog alert = alt_bld.create();
    		// Title for AlertDialog
    		alert.setTitle("Atenci\u00f3n.");
    		// Icon for AlertDialog
    		alert.setIcon(R.drawable.icon);
    		alert.show();
    	}
            
	} 
 
    /*ADD MENU CONTEXTUAL*/
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		// Only the verse list gets this menu; each item id is its index in the string array, which
		// onContextItemSelected relies on to find the chosen label.
		if (v.getId()==R.id.LstVersiculos) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// The header shows the full text of the long-pressed verse.
			menu.setHeaderTitle(versiculos_all[0][info.position]);
			String[] menuItems = getResources().getStringArray(R.array.menu_list_versiculos);
			for (int i = 0; i<menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}
	 
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is used as an index into the same string array that built the menu, so the
		// array's order must match in both methods.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int menuItemIndex = item.getItemId();
		String[] menuItems = getResources().getStringArray(R.array.menu_list_versiculos); 
		String menuItemName = menuItems[menuItemIndex];
		// Verse text is expected to begin with a "chapter:verse" token followed by a space; the
		// favorites, note and selection steps all parse that token.
		String listItemName = versiculos_all[0][info.position];
		
		// Options are matched by their visible label, so renaming an entry in the string array
		// silently sends it to the invalid-option branch.
		if (menuItemName.equals("Favoritos")) {
			BibliaSQLiteHelper usdbh =
    				new BibliaSQLiteHelper(this,null);
    		SQLiteDatabase db = usdbh.getWritableDatabase();
    		
    		// The helper's result picks the message: 0 means removed, 1 means added, and any other
    		// value means no change.
    		int actualizado = usdbh.set_favoritos(db, numero_libro, listItemName.split(" ")[0]);
    		switch (actualizado) {
    		case  0:
    			Toast.makeText(getBaseContext(), "Eliminado de favoritos.", Toast.LENGTH_SHORT).show();			
    			break;
    		case  1:
    			Toast.makeText(getBaseContext(), "Agregado a favoritos.", Toast.LENGTH_SHORT).show();
    			break;
    		default:
    			Toast.makeText(getBaseContext(), "No se ha modificado en favoritos.", Toast.LENGTH_SHORT).show();
    			break;
    		}
			// The chapter is reloaded so the star icons reflect the toggle; the adapter keeps its
			// original row count but getView reads this refreshed field.
			versiculos_all = usdbh.get_versiculos(db,numero_libro,capitulo_libro);    		
			// Setting the same adapter again redraws the list, which resets the scroll, hence the
			// setSelection that follows.
			lstVersiculos.setAdapter(adaptador);
			adaptador.setNotifyOnChange(true);
			
			// Example: "3:16 Porque..." splits to "3:16", then "16", giving index 15 so the
			// toggled verse stays on screen.
			int verso_seleccionado = Integer.parseInt(listItemName.split(" ")[0].split(":")[1]) - 1;
			lstVersiculos.setSelection(verso_seleccionado);
    		db.close();
    		
		} else if (menuItemName.equals("Agregar nota")) {
			// The note editor receives the book name and number plus the full verse line, from
			// which it can take the reference.
			Intent i = new Intent(this,NotaDetalle.class);
			i.putExtra("nombre_libro",nombre_libro);
			i.putExtra("numero_libro",numero_libro);
			i.putExtra("txt_versiculo",listItemName);
			startActivity(i);
		} else if (menuItemName.equals("Leer nota")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(nombre_libro + " " + listItemName.split(" ")[0]);
	        // Shows the stored note from row 2; it may be empty when the verse has no note.
	        builder.setMessage(versiculos_all[2][info.position]);
	        builder.setPositiveButton("Cerrar", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {		                	                	 
	                   dialog.cancel();
	                }
	            });

	            builder.create();
	            builder.show();
		
		} else if (menuItemName.equals("Compartir")) {					
			//Llamamos a Social para compartir
			Social.share(Versiculos.this, nombre_libro, nombre_libro + " " + listItemName);
    	} else if (menuItemName.equals("Copiar")) {					
			//API 1+ devuelve ClipboardManager
    		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// Copies the book name followed by the full verse line, the same text that Compartir
			// sends.
			clipboard.setText(nombre_libro + " " + listItemName);
			Toast.makeText(getBaseContext(), "El texto ha sido copiado.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getBaseContext(),"La opci\u00f3n no es v\u00e1lida.",Toast.LENGTH_SHORT).show();
		}				
		return true;			
	}

    /** 
     * FUNCION STOP AL SALIR DE LA ACTIVIDAD
     * */
    @Override
	protected void onDestroy() {
		// Releasing here stops playback and frees the player when the screen is closed, including
		// when chapter navigation finishes it.
		super.onDestroy();
	
		if (mMediaPlayer != null) {			
			mMediaPlayer.release();
			mMediaPlayer = null;            
		}
	}    
        
    /**
	 *BORRAR ARCHIVOS DE LA SD CARD
	 * */

	public void deleteFiles(String path) {
		File file = new File(path);
		// Nothing runs when the folder is already gone; a failure to start the command is only
		// logged.
		if (file.exists()) {			
			String deleteCmd = "rm -r " + path;
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(deleteCmd);
			} catch (IOException e) {
				 Log.e("Test de ftp", "Exception en el borrado del archivo de audio de la SD");
			}
		}
	}

    /**
     * MENU OPCIONES Y SUS RESPECTIVOS EVENTOS
     * 
     * */
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_versiculos, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The chapter counts are needed only for the next-chapter bound.
		Obj_capitulo cap = new Obj_capitulo();
		switch (item.getItemId()) {
		// Shows how the manual download-then-play flow works, without starting anything itself.
		case R.id.MnuOpc1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle("Audio");
	        
	        builder.setMessage("Para reproducir el audio del cap\u00edtulo que esta leyendo debe asegurarce de: \n"
	        		+ "1.- Tener conecci\u00f3n a internet.\n"
	        		+ "2.-Presionar el boton de reproducci\u00f3n para iniciar la descarga del audio.\n"
	        		+ "3.-Debe esperar que la barra de progreso de descarga termine 100%\n"
	        		+ "4.-Cuando la descarga del audio est\u00e1 completa se notificar\u00e1 a trav\u00e9s de una alerta en la barra de notificaciones del dispositivo.\n"
	        		+ "5.-Si la notificaci\u00f3n es exitosa presione nuevamente el bot\u00f3n de reproducir para iniciar el proceso de reproducci\u00f3n.");
	        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {		                	                	 
                   dialog.cancel();
                }
            });
            builder.create();
            builder.show();
			break;
		case R.id.MnuOpc2:	
			// Chapter 1 is the lower bound; no move into the previous book is attempted.
			if (capitulo_libro > 1) {				
				Intent i_ant = new Intent(Versiculos.this,Versiculos.class);
				i_ant.putExtra("nombre_libro",nombre_libro);
				// numero_libro minus 1 restores the zero-based index that onCreate expects, so the
				// relaunched screen stays on the same book.
				i_ant.putExtra("libro_seleccionado",numero_libro - 1);
				i_ant.putExtra("capitulo_seleccionado",capitulo_libro - 1);
				startActivity(i_ant);
				// Finishing keeps only one chapter screen on the back stack; no verse extra is
				// passed, so the new chapter opens at its first verse.
				finish();
			} else {
				Toast.makeText(getBaseContext(),"Primer cap\u00edtulo.",Toast.LENGTH_SHORT).show();								
			}
            break;
		case R.id.MnuOpc3:
			// getCapitulos takes the zero-based book index; the last chapter is the upper bound.
			if (capitulo_libro < cap.getCapitulos(numero_libro-1)) {				
				Intent i_sig = new Intent(Versiculos.this,Versiculos.class);
				i_sig.putExtra("nombre_libro",nombre_libro);
				i_sig.putExtra("libro_seleccionado",numero_libro - 1);
				i_sig.putExtra("capitulo_seleccionado",capitulo_libro + 1);
				startActivity(i_sig);
				finish();
			} else {
				Toast.makeText(getBaseContext(),"\u00daltimo cap\u00edtulo.",Toast.LENGTH_SHORT).show();			
			}
            break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;		
	}	
		    
    /**
     * Row count is fixed by the array passed to super, while getView always reads the outer
     * versiculos_all field, so both must have the same length per row.
     */
    class AdaptadorVersiculo extends ArrayAdapter {
    	Activity context;
    	AdaptadorVersiculo(Activity context) {
    		super(context, R.layout.item_versiculo, versiculos_all[0]);
    		this.context = context;
    	}    		
    		
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// A new row view is inflated every time, so convertView is never reused and no icon
    		// state carries over between rows.
    		View item = context.getLayoutInflater().inflate(R.layout.item_versiculo, null);
    		TextView lblTitulo = (TextView)item.findViewById(R.id.LblVersiculo);   	    		

    		lblTitulo.setText(versiculos_all[0][position]);

    		//Tamaño del texto de los versiculos
    		float tamanoVersiculos;        	        	
    		// The preference holds a number as a string; the default "0" keeps the layout's own
    		// size, and any other value is applied in pixels.
    		tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
    	    if (tamanoVersiculos != 0) {
    	    	lblTitulo.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
    	    }
    	    
    	    
    	    ImageView favorito = (ImageView)item.findViewById(R.id.favorito);
    	    // The default star and note icons come from the layout and are replaced only when the
    	    // verse is marked or has a note.
    	    if (versiculos_all[1][position].equals("1")) { 	    	
    	    	favorito.setImageResource(R.drawable.star_on);
    	    }
    	    
    	    ImageView nota = (ImageView)item.findViewById(R.id.nota);
    	    if (!versiculos_all[2][position].equals("")) { 	    	
    	    	nota.setImageResource(R.drawable.nota_on);
    	    }
    		return(item);    				
    	}    		 
    }//ADAPTADOR VERSICULO    
    
    /** DOWNLOAD FILE************************************************************ */
    //AsyncTask <parametros de ejecución, parametros de progreso, parametros de retorno>
	private class DownloadFile extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... sUrl) {		   
			try {
				Log.v("Test de ftp", "ENTRAMOS A doInBackground()");

				URL url = new URL(sUrl[0]);			
				URLConnection conexion = url.openConnection();
				// The content length comes from this first connection, while the bytes are read
				// from a second stream opened by url.openStream.
				conexion.connect();

				// este será el tamaño del fichero en el servidor
				int lenghtOfFile = conexion.getContentLength();

				//Creación de carpeta SBRV en SD Card
				File Ruta_sd = Environment.getExternalStorageDirectory();
				File Ruta_sd_sbrv = new File(Ruta_sd.getAbsoluteFile() + "/sbrv/");

				// The folder is created here because onCreate may have removed it.
				if (!Ruta_sd_sbrv.exists())
					Ruta_sd_sbrv.mkdirs();

				// donde se almacena el archivo copiado
				InputStream input = new BufferedInputStream(url.openStream());
				// The target file name comes from the activity field, so it always matches the
				// path the play button checks.
				OutputStream output = new FileOutputStream(new File(Ruta_sd_sbrv.getAbsoluteFile(), nombreArchivoMp3));

				byte data[] = new byte[1024];
				// total is a long so total*100 cannot overflow an int on large files.
				long total = 0;
				int count = 0;
				while ((count = input.read(data)) != -1) {
					total += count;
					// publicar el progreso
					int progreso = (int)(total*100/lenghtOfFile);
					progress.setProgress(progreso);
					// escribir datos en el fichero
					output.write(data, 0, count);
				}
				// cerrar streams de entrada y salida
				output.flush();
				output.close();
				input.close();
				
				// Reached only after every byte is written and both streams are closed.
				notificar("Santa Biblia."	,"Audio de la biblia descargado.");
			} catch (UnknownHostException e) {
				// An unknown host produces its own message and does not go through the file
				// removal done for other failures.
				Log.e("Test de ftp", "Error de conexion con el host.");
				notificar("Santa Biblia."	,"No se ha podido conectar a internet.");
			} catch (Exception e) {			
				Log.e("Test de ftp", "Exception en la descarga del audio");
				// una descarga a medias no debe quedar como archivo de audio
				Versiculos.this.Ruta_sd_sbrv.delete();
				notificar("Santa Biblia."	,"Audio de la biblia no descargado.");
			}
			return null;
		}
		
	    /**
	     * Builds a notification that returns to this chapter screen when tapped and removes itself
	     * after the tap.
	     */
	    protected void notificar(CharSequence titulo, CharSequence descripcion) {
	        // Obtenemos una referencia al servicio de notificaciones
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager notManager = (NotificationManager) getSystemService(ns);
			
			// Configuramos la notificación
			int icono = android.R.drawable.stat_sys_download;
			CharSequence textoEstado = "La Santa Biblia.";
			long hora = System.currentTimeMillis();
			Notification notif = new Notification(icono, textoEstado, hora);
			
			Context contexto = getApplicationContext();
			
			// Lanzamos la notificación
			Intent notIntent = new Intent(getIntent()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contIntent = PendingIntent.getActivity(contexto, 0, notIntent, 0);

			notif.setLatestEventInfo(contexto, titulo, descripcion, contIntent);
			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			notif.defaults |= Notification.DEFAULT_SOUND;
			// The fixed id 1 makes each new notification replace the previous one.
			notManager.notify(1, notif);
		}
	}
}
