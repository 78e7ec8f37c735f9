/*
 * Shows the list of Old Testament books in a full-screen activity with a back button, an info
 * dialog and a banner ad. onCreate wires the buttons, reads the default shared preferences into
 * pref, then binds the inner adapter to the list. The adapter turns each entry of the datos array
 * into a title-and-subtitle row, sizing both texts from the stored font preferences. Tapping a row
 * starts Capitulos with the row's zero-based position as the extra numero_del_libro.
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

public class Atestamento extends Activity {
	private Button btnInfo ,btnVolver; 
	/**
	 * Read by the adapter's getView for every row, so it must be assigned in onCreate before the
	 * list is laid out.
	 */
	SharedPreferences pref ;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.atestamento);
		btnVolver = (Button) findViewById(R.id.btnVolver);
		btnInfo = (Button) findViewById(R.id.btnInfo);

		/********** 1.Boton Volver al inicio **********/
		btnVolver.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Closes this activity, so the user returns to whatever activity lies below it on
				// the back stack.
				finish();	
			}
		});

		/********** 2.Boton informacion libro **********/
		btnInfo.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				AlertDialog.Builder acercade = new AlertDialog.Builder(Atestamento.this);  
				acercade.setTitle(R.string.antiguo_testamento);  
				acercade.setMessage(R.string.texto_atestamento);  
				acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {  
					@Override
					public void onClick(DialogInterface dialog, int which) {dialog.cancel();  
				}  
				});  

				acercade.create();  
				// show builds the dialog from the builder's settings and displays it; the Aceptar
				// button only cancels it and leaves the activity as it was.
				acercade.show();
			}
		});	

		/****** PREFERENCES PARA LAS PREFERENCIAS *******/
		pref = PreferenceManager.getDefaultSharedPreferences(this); 
		

		// Created after pref is set because each getView call reads font sizes from it. The rows
		// come from datos, which is filled when the activity object is constructed, before
		// onCreate runs.
		AdaptadorTitulares adaptador = new AdaptadorTitulares(this);		 
		ListView lstOpciones = (ListView) findViewById(R.id.LstOpcionesAtestamento);
		lstOpciones.setAdapter(adaptador);
		
        // Look up the AdView as a resource and load a request.
        AdView adview = (AdView)findViewById(R.id.adView1);
		AdRequest re = new AdRequest();
		// false asks the ad service for live ads rather than test ads; the request is sent when
		// loadAd runs.
		re.setTesting(false);
		adview.loadAd(re);		


		lstOpciones.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {			
				Intent i = new Intent(Atestamento.this, Capitulos.class);
				// position is the zero-based index into datos, so Génesis sends 0 and Malaquías,
				// the last of 39 entries, sends 38.
				i.putExtra("numero_del_libro", position);				

				startActivity(i);
			} 
		});	

	}

	//Creando fila personalizada
	class AdaptadorTitulares extends ArrayAdapter{

		/**
		 * Kept so getView can reach the activity's LayoutInflater.
		 */
		Activity context;
		AdaptadorTitulares(Activity context) {
			// The adapter reports one row per element of datos, so the list length follows the
			// array's length.
			super(context, R.layout.item_titular, datos);
			this.context = context;
		}


		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			// Inflates a fresh row on each call and passes null as parent, so the row's root
			// layout parameters are not resolved against the ListView.
			View item = inflater.inflate(R.layout.item_titular, null);
			TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
			lblTitulo.setText(datos[position].getTitulo());
			


			// Preference values are stored as strings and parsed here. The default "0" means no
			// size was chosen, which keeps the size from the row layout. A value such as "24" sets
			// the title to 24 raw pixels, not scaled pixels. A string that is not a number makes
			// Float.valueOf throw NumberFormatException.
			float tamanoTitulo= Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
			if (tamanoTitulo !=0 ){
				lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);
			}

			TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo);
			lblSubtitulo.setText(datos[position].getSubtitulo());
			// The subtitle follows the same rule but reads the separate prefFontTexto key, so
			// title and subtitle sizes can differ. For example, "0" here with "24" for the title
			// enlarges only the title.
			float tamanoVersiculos= Float.valueOf(pref.getString("prefFontTexto", "0"));
			if (tamanoVersiculos !=0 ){
				lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			}	

			return(item);
		}
	}  

	/****************************************************************************
	 * 3.Creación de los arrays de datos *
	 ****************************************************************************/	
	
	private Listado[] datos =
		new Listado[] {
			new Listado("Génesis", "Creación y establecimiento de la relación del pacto."),
			new Listado("Éxodo", "Liberación del Pueblo de Israel de la esclavitud de Egipto."),
			new Listado("Levítico", "Ley ceremonial."),
			new Listado("Números", "El pueblo de Dios vaga por el desierto."),
			new Listado("Deuteronomio", "Moisés entrega la Ley de nuevo antes de que el pueblo entre en la tierra prometida."),
			new Listado("Josué", "Conquista y división de la tierra prometida."),
			new Listado("Jueces", "Varios Jueces o líderes militares rescatan a la nación de Israel."),
			new Listado("Rut", "Hermoso relato sobre el amor y el cuidado de Dios."),
			new Listado("1º de Samuel", "La historia primitiva de Israel que incluye los reinados de Saúl y David"),
			new Listado("2º de Samuel", "La historia primitiva de Israel que incluye los reinados de Saúl y David"),
			new Listado("1º de Reyes", "Historia política de Israel concentrada en los reinados de ciertos reyes desde el tiempo de Salomón hasta el cautiverio babilónico del pueblo judío."),
			new Listado("2º de Reyes", "Historia política de Israel concentrada en los reinados de ciertos reyes desde el tiempo de Salomón hasta el cautiverio babilónico del pueblo judío."),
			new Listado("1º de Crónicas", "Historia religiosa de Israel que abarca el mismo período de 2 de Samuel y 1 y 2 de Reyes."),
			new Listado("2º de Crónicas", "Historia religiosa de Israel que abarca el mismo período de 2 de Samuel y 1 y 2 de Reyes."),
			new Listado("Esdras", "Regreso del pueblo Judío del cautiverio en Babilonia."),
			new Listado("Nehemías", "Reedificación de las murallas de Jerusalén después que los cautivos regresaron de Babilonia."),
			new Listado("Ester", "Cuidado de Dios hacia su pueblo bajo dominio gentil."),
			new Listado("Job", "Evaluación de los problemas del mal y el sufrimiento humano."),
			new Listado("Salmos", "Libro de canto o himnario del antiguo Israel."),
			new Listado("Proverbios", "Dichos sabios y observaciones creadas para fomentar conducta y actitudes apropiadas."),
			new Listado("Eclesiastés", "Descripción filosófica de lo vacía que es la vida sin Dios."),
			new Listado("Cantar de los Cantares", "Canto de amor que representa la belleza de una relación humana como símbolo de amor divino."),
			new Listado("Isaías", "La principal profecía de condena y consolación mesiánica."),
			new Listado("Jeremías", "Mensaje de juicio contra la moral de Judá y el deterioramiento espiritual."),
			new Listado("Lamentaciones de Jeremías", "Cinco poemas de lamento por la caída de Jerusalén."),
			new Listado("Ezequiel", "Profecía del juicio durante el cautiverio babilónico."),
			new Listado("Daniel", "Libro de profecía sobre los postreros tiempos."),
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
			new Listado("Malaquías", "Profecía de destrucción seguida de la bendición mesiánica."),

	};	
}
