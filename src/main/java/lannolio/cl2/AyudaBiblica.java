/*
 * Shows a scrolling list of Bible-help topics, each row with a title and a line of verse
 * references, and opens a detail screen for the topic the user taps. onCreate builds the screen,
 * wires a back button and an info dialog, loads the settings, attaches the adapter and requests an
 * ad. The inner adapter draws each row from the datos array, sized by two font preferences read
 * from the shared settings. A row's list position doubles as its index into datos and is passed on
 * to AyudaBiblicaDetalle together with that entry's title.
 */
package lannolio.cl2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Activity behind the topic index screen; all of its state is set up in onCreate and read later by
 * the adapter and the click listener.
 */
public class AyudaBiblica extends Activity {

	/**
	 * Default shared preferences, read by the adapter each time a row is drawn; it is assigned in
	 * onCreate before the adapter exists, so getView never sees it unset.
	 */
	SharedPreferences pref;

	/**
	 * Both buttons come from the ayudabiblica layout and are looked up in onCreate after
	 * setContentView.
	 */
	private Button btnVolver;
	private Button btnInfo;

	/**
	 * Topic table whose order is the contract with the detail screen: the list position of a row
	 * is the array index sent as itemAyudaSelected. Each entry pairs a title with one string of
	 * references separated by semicolons, which is shown as the row's subtitle. Inserting or
	 * reordering entries shifts every later index.
	 */
	private Listado[] datos = new Listado[]{

			new Listado("La seguridad cristiana","Juan 10.27-29; Juan 3.36; Juan 5.24; 1º Juan 5.1; Romanos 8.16; 1º Juan 3.14"),
			new Listado("Guia para la vida de oración","Mateo 6.7-8; Santiago 4.3; Santiago 5.16-18; Juan 14.13; Romanos 8.26-27; Juan 15.7"),
			new Listado("La vida y el servicio cristiano","Juan 8.31; Efesios 4.29-32"),
			new Listado("El estudio bíblico","2º Timoteo 2.15; Colosenses 3.16; Hechos 17.11; Juan 5.39; 1º Pedro 2.2"),
			new Listado("La responsabilidad financiera","1º Corintios 16.2; 2º Corintios 8.7; Malaquias 3.8-10; Mateo 6.33; Mateo 23.23"),
			new Listado("El crecimiento espiritual","1º Tesalonicenses 3.12; 2º Pedro 1.5-6; Hebreos 6.1; 2º Pedro 3.18"),
			new Listado("Cómo ser un buen amigo","Proverbios 17.17; San Lucas 10.25-37; San Juan 15.11-17; Romanos 16.1-2"),
			new Listado("Cómo ser un buen líder","Isaías 11.1-9; 32.1-8; 1º Timoteo 3.1-7; 2º Timoteo 2.14-26; Tito 1.5-9"),
			new Listado("Cómo cuidar a las viudas y a los ancianos","Génesis 47.1-12; Rut 1; Proverbios 23.22; 1º Timoteo 5.3-8"),
			new Listado("Cómo instruir a los niños","Proverbios 22.6; Lucas 18.15-17; Efesios 6.4; Colosenses 3.21"),
			new Listado("Cómo ser sabio","Proverbios 1.7; Proverbios 2.1-15; Proverbios 9.10-12"),
			new Listado("Cómo celebrar una boda o aniversario","Génesis 2.18-24; Cantar de los cantares 8.6-7; Efesios 5.21-33; 1º Corintios 13"),
			new Listado("Cómo celebrar el nacimiento o la adopción de un niño","Salmo 100; Proverbios 22.6; Lucas 18.15-17; Juan 16.16-22"),
			new Listado("Cómo controlar el enojo","Proverbios 14.17-29; Proverbios 15.18; Proverbios 19.11; Proverbios 29.22; Eclesiastés 7.9; Gálatas 5.16-26; Efesios 4.26, Efesios 4.31-32"),
			new Listado("Cómo controlar la lengua","Salmo 12; Salmo 19.14; Proverbios 11.13; Proverbios 26.20; Efesios 4.25; Efesios 5.4; 2º Tesalonicenses 2.16-17; Santiago 3.1-12"),
			new Listado("Cómo reconocer a los falsos profetas","Mateo 7.15-20; 2º Pedro 2; 1º Juan 4.1-6; Judas"),
			new Listado("Cómo vivir en santidad","Romanos 12.1-2; Efesios 4.17-31; Efesios 5.1-20; Hebreos 12.14; 1º de Pedro 1.13-16"),
			new Listado("Cómo confrontar la muerte de un ser querido","Job 19.25-27; Juan 11.25-27; Juan 14.1-7; Romanos 8.31-39; 14.7-9; 1º Tesalonicenses 4.13-18"),
			new Listado("Cómo confrontar la enfermedad","Salmos 23; Marcos 1.29-34; Marcos 6.53-56; Juan 9.1-12; Santiago 5.14-16"),
			new Listado("Cómo confrontar el sufrimiento y la persecución","Salmos 27.1-3; Salmos 109; Salmos 119.153-160; Mateo 5.3-12; Juan 15.18\u201416.4; Romanos 8.18-30; 2º Corintios 4.1-15; Hebreos 12.1-11; 1º Pedro 4.12-19"),
			new Listado("Tomando un decisión dificil","1º Reyes 3; Ester 4\u20147; Salmos 25.4-5; Salmos 139; Daniel 2.14-23; Colosenses 3.12-17"),
			new Listado("Cómo enfrentar el divorcio","Salmos 25; Mateo 19.1-9; Filipenses 3.1-11"),
			new Listado("Cómo confrontar el desamparo","Salmos 37.27-49; Salmos 90.1-2; Salmos 91; Isaías 65.17-25; Lamentaciones 3.19-24; Lucas 9.57-62; Apocalipsis 21.1-4"),
			new Listado("Cómo enfrentar la cárcel","Lamentaciones 3.34-36; Mateo 25.31-46; Lucas 4.16-21; Juan 8.31-32"),
			new Listado("Cómo enfrentar un desastre natural","Génesis 8\u20149.17; Job 36.22\u201437.13; Salmos 29; 36.5-9; 124; Jeremías 31.35-37; Romanos 8.31-39; 1 Pedro 1.3-12"),
			new Listado("En tiempos de necesidad","Isaías 41.17-20; Filipenses 4.10-13; Salmos 37.16-17,23-26; Mateo 6.25-34"),
			new Listado("Al mudarse a una nueva casa","Salmos 127.1-2; Proverbios 24.3-4; Juan 14.1-7; Efesios 3.14-21; Apocalipsis 3.20-21"),
			new Listado("Cómo sobreponerse a la adicción","Salmos 40.1-5,11-17; Salmos 116.1-7; Proverbios 23.29-35; 2º Corintios 5.16-21; Efesios 4.22-24"),
			new Listado("Cómo evitar una rencilla","Levítico 19.17-18; Mateo 5.23-26; Lucas 6.27-36; Efesios 4.25-32"),
			new Listado("Cómo superar los prejuicios","Mateo 7.1-5; Hechos 10.34-36; Gálatas 3.26-29; Efesios 2.11-22; Colosenses 3.5-11; Santiago 2.1-13"),
			new Listado("Para aplacar el orgullo","Salmos 131; Marcos 9.33-37; Lucas 14.7-11; 18.9-14; 22.24-27; Romanos 12.14-16; 1º Corintios 1.18-31; 2º Corintios 12.1-10"),
			new Listado("El respeto a la autoridad civil","Marcos 12.13-17; Romanos 13.1-7; Tito 3.1-2; 1º Pedro 2.13-17"),
			new Listado("El respeto a los padres","Éxodo 20.12; Proverbios 23.22; Efesios 6.1-3; Colosenses 3.20"),
			new Listado("Cómo obtener perdón","Salmos 32.1-5; 51; Proverbios 28.13; Mateo 6.14-15; Lucas 15; Hebreos 4.14-16; 1º Juan 1.5-10"),
			new Listado("Cómo encontrar la ayuda de Dios","Salmos 5; 57; 86; 121; 130; 119.169-176; Mateo 7.7-12"),
			new Listado("Donde encontrar justicia","Salmos 10; 17; 75; 94; Isaías 42.1-7; 61.1-9; Amós 5.21-24; Habacuc 1.1-2.4"),
			new Listado("Donde encontrar salvación","Juan 3.1-21; Romanos 1.16-17; 3.21-31; 5.1-11; 10.5-13; Efesios 1.3-14; 2.1-10"),
			new Listado("Donde encontrar fortaleza","Salmos 46; 138; Isaías 40.27-31; 51.12-16; Efesios 6.10-20; 2º Tesalonicenses 2.16-17"),
			new Listado("Donde encontrar la verdad","Salmo 119.153-160; Juan 8.31-47; 14.6-14; 16.4b-15; 1º Timoteo 2.1-7"),
			new Listado("Al comenzar un nuevo trabajo","Proverbios 11.3; 22.29; Romanos 12.3-11; 1º Tesalonicenses 5.12-18; 2º Tesalonicenses 3.6-13; 1 Pedro 4.7-11"),
			new Listado("La manera de proceder con los demás","Deuteronomio 5.16-21; Proverbios 3.27-35; Mateo 18.15-17; 18.21-35; Romanos 14.13-23; 15.1-6; Gálatas 6.1-10; Colosenses 3.12-17; 1º Juan 4.7-12"),
			new Listado("Preocupación por la vejez","Salmos 37.23-29; Isaías 46.3-4"),
			new Listado("El afán por el dinero","Proverbios 11.7; Eclesiastés 5.10-20; Mateo 6.24-34; Lucas 12.13-21; 1º Timoteo 6.6-10"),
			new Listado("Cómo ejercer los dones","Éxodo 35.20-29; Malaquías 3.6-12; Lucas 21.1-4; Hechos 2.43-47; 4.32-37; Romanos 12.9-13; 1º Corintios 16.1-4; 2 Corintios 8.1-15; 9.6-15"),
			new Listado("¿Tiene miedo?","Salmos 27; 91; Isaías 41.5-13; Marcos 4.35-41; Hebreos 13.5-6; 1º Juan 4.13-18"),
			new Listado("¿Tiene miedo a la muerte?","Salmos 23; 63.1-8; Juan 6.35-40; Romanos 8.18-39; 1º Corintios 15.35-57; 2º Corintios 5.1-10; 2º Timoteo 1.8-10"),
			new Listado("¿Esta ansioso y afligido?","Salmos 25; Mateo 6.24-34; 10.26-31; 1º Pedro 1.3-5; 5.7"),
			new Listado("¿Se siente deprimido?","Salmos 16; 43; 130; Isaías 61.1-4; Jeremías 15.10-21; Lamentaciones 3.55-57; Juan 3.14-17; Efesios 3.14-21"),
			new Listado("¿Se siente frustrado o engañado?","Salmos 55; 62.1-8; Jeremías 20.7-18"),
			new Listado("¿Está desanimado?","Salmos 34; Isaías 12.1-6; Romanos 15.13; 2º Corintios 4.16-18; Filipenses 4.10-13; Colosenses 1.9-14; Hebreos 6.9-12"),
			new Listado("¿Duda de su fe en Dios?","Salmos 8; 146; Proverbios 30.5; Mateo 7.7-12; Lucas 17.5-6; Juan 20.24-31; Romanos 4.13-25; Hebreos 11; 1; Juan 5.13-15"),
			new Listado("¿Es usted impaciente?","Salmos 13; 37.1-7; 40.1-5; Eclesiastés 3.1-15; Lamentaciones 3.25-33; Hebreos 6.13-20; Santiago 5.7-11"),
			new Listado("¿Es usted inseguro?, ¿Le falta estima propia?","Deuteronomio 31.1-8; Josué 1.8-9; Salmos 73.21-26; 108; Filipenses 4.10-20; 1º Juan 3.19-24"),
			new Listado("¿Se siente solo?","Salmos 22; 42; Juan 14.15-31a"),
			new Listado("¿El amor de Dios?","Salmos 100.5; 1º Juan 3.1; 4.19"),
			new Listado("¿Eres celoso?","Salmos 49; Proverbios 23.17; Santiago 3.13-18"),
			new Listado("¿Estás frustrado?","Job 21.1-16; 24.1-17; 36.1-26; Mateo 7.13-14"),
			new Listado("¿Estás enojado?","Proverbios 15.1; Romanos 12.17-21; Mateo 5.21-24; Efesios 4.26-32; Santiago 1.19-21"),
			new Listado("Al jubilarse ","Números 6.24-26; Salmos 145; Mateo 25.31-46; Romanos 12.1-2; Filipenses 3.12-21; 2º Pedro 1.2"),
			new Listado("No dejes para mañana lo que puedas hacer hoy","San Mateo 22.1-14; 25.1-13; 2º Corintios 6.1-2"),
			new Listado("Cómo aprovechar el tiempo","Proverbios 12.11; 28.19; Marcos 13.32-37; Lucas 21.34-36; 1º Timoteo 4.11-16; Tito 3.8-14"),
			new Listado("Ante la pérdida de las posesiones","Job 1.13-22; 42.7-17; Isaías 30.19-26; 41.17-20; Romanos 8.18-39"),
			new Listado("Ante un juicio o demanda judicial","Salmo 26; Isaías 50.4-11; Mateo 5.25-26; Lucas 18.1-8"),
			new Listado("Al entrar al servicio militar","2º Samuel 22.2-51; Salmo 91; Efesios 6.10-20; 2º Timoteo 2.1-13"),
			new Listado("Ante una vida solitaria","1º Corintios 7.25-38; 12.1-31"),
			new Listado("Al entrar a la universidad","Proverbios 2.1-8; 3.1-18; 4.1-27; 23.12; Romanos 8.1-17; 1º Corintios 1.18-31"),
	};

	@Override
	public void onCreate(Bundle icicle)
	{
		// The window feature must be requested before setContentView; Android throws if content is
		// added first.
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.ayudabiblica);

		// findViewById only works here because setContentView has already inflated the layout.
		btnVolver = (Button)findViewById(R.id.btnVolver);
		btnInfo = (Button)findViewById(R.id.btnInfo);

		btnVolver.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Closes this activity, which returns the user to whatever screen started it.
				finish();				
			}
		});

		btnInfo.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {

				// The builder needs the Activity itself as context, hence AyudaBiblica.this rather
				// than the anonymous listener.
				AlertDialog.Builder acercade = new AlertDialog.Builder(AyudaBiblica.this);
				acercade.setTitle(R.string.list_ayuda_biblica);
				acercade.setMessage(R.string.texto_ayuda_biblica);
				// The single button just cancels the dialog; no other action follows from it.
				acercade.setPositiveButton("Aceptar",new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

				acercade.create();
				// show() builds the dialog from the builder's settings and displays it.
				acercade.show();

			}
		});	

		// Must run before the adapter is created, because the adapter's getView reads pref to size
		// its text.
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		// The adapter takes the whole datos array, so the list has one row per entry in datos.
		AdaptadorTitulares adaptador = new AdaptadorTitulares(this);

		ListView lstOpciones = (ListView) findViewById(R.id.LstOpcionesABiblica);
		lstOpciones.setAdapter(adaptador);

		//Busca el layout para agregar anuncio
		AdView adview = (AdView) findViewById(R.id.adView1);
		// Uses the com.google.ads AdRequest; with testing set to false the request is for a live
		// ad rather than a test one.
		AdRequest re = new AdRequest();
		//Establecer prueba a true para mostrar anuncio de prueba
		re.setTesting(false);
		adview.loadAd(re);

		// Handles taps on rows; position is the zero-based row index, which matches the datos
		// index because the adapter is built straight from that array.
		lstOpciones.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Logs the tapped position at verbose level under the tag Probando.
				Log.v("Probando", "Numero del item = " + position);
				Intent i = new Intent(AyudaBiblica.this,AyudaBiblicaDetalle.class);
				// For example, tapping the third row sends itemAyudaSelected = 2 and
				// itemTituloSelected = "La vida y el servicio cristiano".
				i.putExtra("itemAyudaSelected", position);
				i.putExtra("itemTituloSelected", datos[position].getTitulo());
				startActivity(i);
			}

		});


	}

	/**
	 * Raw ArrayAdapter over datos; the superclass supplies the row count, while getView reads
	 * datos directly by position instead of asking the adapter for the item.
	 */
	class AdaptadorTitulares extends ArrayAdapter{

		Activity context;

		AdaptadorTitulares(Activity context){

			// Passes the row layout and datos to ArrayAdapter; the overriding getView inflates
			// item_titular itself.
			super(context, R.layout.item_titular, datos);
			this.context = context;
		}

		/**
		 * Inflates a new row on each call instead of reusing convertView, and reads both font
		 * preferences each time, so a size changed in settings applies to rows drawn after that
		 * change.
		 */
		public View getView(int position, View convertView, ViewGroup parent){

			LayoutInflater inflater = context.getLayoutInflater();
			View item = inflater.inflate(R.layout.item_titular, null);

			TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
			lblTitulo.setText(datos[position].getTitulo());
			// Un tamaño de 0 deja el tamaño de texto por defecto
			float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
			if(tamanoTitulo != 0){
				// Size is in raw pixels, not scaled for screen density: a stored "18" gives 18 px
				// text whatever the device.
				lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);
			}

			TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo);
			lblSubtitulo.setText(datos[position].getSubtitulo());
			// The references line is sized by the prefFontTexto setting, under the same
			// 0-means-default rule as the title.
			float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
			if(tamanoVersiculos != 0){
				lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			}
			// Long reference lists are cut to a single line so every row keeps the same height.
			lblSubtitulo.setMaxLines(1);

			return(item);
		}
	}
}
