/*
 * Lists twelve book titles with one-line descriptions and opens Capitulos for the tapped one,
 * passing the list position plus 5 as the book index. onCreate wires a back button that finishes
 * and an info button that shows a dialog built from string resources. It then reads the default
 * shared preferences, attaches the row adapter and loads a banner ad. The inner adapter reads two
 * font-size preferences each time a row is drawn, so a changed preference shows up on the next
 * redraw without restarting the screen.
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

public class Historicos extends Activity
{
	/**
	 * The list position of each entry decides the book index sent onward, so inserting or moving
	 * an entry shifts the index of every entry after it.
	 */
	private Listado[] datos = new Listado[] {
			new Listado("Josué","Conquista y división de la tierra prometida."),
			new Listado("Jueces","Varios Jueces o líderes militares rescatan a la nación de Israel."),
			new Listado("Rut","Hermoso relato sobre el amor y el cuidado de Dios."),			
			new Listado("1º de Samuel","La historia primitiva de Israel que incluye los reinados de Saúl y David"),
			new Listado("2º de Samuel","La historia primitiva de Israel que incluye los reinados de Saúl y David"),
			new Listado("1º de Reyes","Historia política de Israel concentrada en los reinados de ciertos reyes desde el tiempo de Salomón hasta el cautiverio babilónico del pueblo judío."),
			new Listado("2º de Reyes","Historia política de Israel concentrada en los reinados de ciertos reyes desde el tiempo de Salomón hasta el cautiverio babilónico del pueblo judío."),  
			new Listado("1º de Crónicas","Historia religiosa de Israel que abarca el mismo período de 2 de Samuel y 1 y 2 de Reyes."),
			new Listado("2º de Crónicas","Historia religiosa de Israel que abarca el mismo período de 2 de Samuel y 1 y 2 de Reyes."),
			new Listado("Esdras","Regreso del pueblo Judío del cautiverio en Babilonia."),
			new Listado("Nehemías","Reedificación de las murallas de Jerusalén después que los cautivos regresaron de Babilonia."),
			new Listado("Ester","Cuidado de Dios hacia su pueblo bajo dominio gentil.")
	}; 
	/**
	 * Both buttons are looked up in onCreate and used only there, to attach their click handlers.
	 */
	private Button btnVolver;
	private Button btnInfo;
	/**
	 * Assigned in onCreate before the adapter is created; the adapter's getView reads it for every
	 * row.
	 */
	SharedPreferences pref;
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		//Forma de hacer sin title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This layout must contain btnVolver, btnInfo, LstOpcionesHistoricos and adView1, because
		// each one is looked up and used without a null check.
		setContentView(R.layout.historicos);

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
				AlertDialog.Builder acercade = new AlertDialog.Builder(Historicos.this);
				acercade.setTitle(R.string.historicos);
				acercade.setMessage(R.string.texto_historicos);
				// The single button just closes the dialog; no other result is recorded.
				acercade.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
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
		ListView lstOpciones = (ListView)findViewById(R.id.LstOpcionesHistoricos);
		// Setting the adapter is what triggers getView calls, which depend on pref already being
		// assigned a few lines above.
		lstOpciones.setAdapter(adaptador);
		
		//Cargando el control de google  
		AdView adview = (AdView) findViewById(R.id.adView1);
		AdRequest re = new AdRequest();
		re.setTesting(false);
		// setTesting(false) asks for a normal ad rather than a test one; the list works whether or
		// not the ad loads.
		adview.loadAd(re);

		lstOpciones.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {								
				Intent i = new Intent(Historicos.this,Capitulos.class);				
				// Position 0 (Josué) is sent as 5, and position 11 (Ester) as 16.
				i.putExtra("numero_del_libro",(pos + 5));
				startActivity(i);
			}
		});
	}


	//Para la personalizacion de las listas
	class AdaptadorTitulares extends ArrayAdapter
	{
		/**
		 * The activity whose LayoutInflater builds each row.
		 */
		Activity context;
		AdaptadorTitulares(Activity context) 
		{
			// Backing the adapter with datos sets the item count to twelve, matching the indices
			// getView reads.
			super(context,R.layout.item_titular,datos);
			this.context = context;
		}

		/**
		 * Builds a new row on every call and ignores convertView. The title comes from
		 * datos[position].getTitulo() and the subtitle from getSubtitulo().
		 */
		public View getView(int position,View convertView,ViewGroup parent)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			View item = inflater.inflate(R.layout.item_titular,null);

			//Generando objeto del tipo TextView
			TextView lblTitulo = (TextView)item.findViewById(R.id.LblTitulo);
			//Asignacion del texto
			lblTitulo.setText(datos[position].getTitulo());
			// "prefFontTituloIndice" sizes only the title. Its default "0" means the layout size
			// is kept, while "30" would set 30 pixels.
			float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
			if(tamanoTitulo != 0)
				lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo); 
			TextView lblSubtitulo = (TextView)item.findViewById(R.id.LblSubTitulo); 
			lblSubtitulo.setText(datos[position].getSubtitulo());
			//Aqui se puede obtener el tamaño del texto para los versiculos
			float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
			// The subtitle follows the same rule with the "prefFontTexto" key, the key the search
			// and verse screens use for body text.
			if(tamanoVersiculos != 0)
				lblSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
						
			return(item);						
		}
	}//Fin del adaptador  
}
