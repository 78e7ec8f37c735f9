/*
 * Runs the search passed in from Busqueda and shows each matching verse with its book name and the
 * term highlighted in red. onCreate reads the term and scope, queries the database once, closes
 * it, and keeps the whole result in versiculos_all. A long press opens a context menu whose choice
 * either opens Versiculos at that verse or shares it through Social. Everything after onCreate
 * reads versiculos_all by list position, so all result rows are expected to have the same length.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class ListBusqueda extends Activity
{
	protected String texto; 
	protected int buscar_en;
	/**
	 * Column-major results: row 0 holds book numbers as strings, row 1 book names, and row 4 verse
	 * text beginning with "chapter:verse". Index i in each row describes the same verse, so result
	 * i is versiculos_all[1][i] with versiculos_all[4][i].
	 */
	protected String[][] versiculos_all;
	protected ListView lstBusqueda;
	protected AdaptadorVersiculo adaptador;
	private Button btnVolver;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Forma de hacer sin title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listbusqueda);

		btnVolver = (Button)findViewById(R.id.btnVolver);

		btnVolver.setOnClickListener(new OnClickListener(){
			public void onClick(View v) 
			{ 
				finish(); 
			}
		});

		pref = PreferenceManager.getDefaultSharedPreferences(this);

		//Obtencion de los datos
		Bundle b = this.getIntent().getExtras();
		texto = b.getString("texto");
		// The spinner position chosen in Busqueda, passed through unchanged to
		// get_versiculos_search.
		buscar_en = b.getInt("buscar_en");

		//Recuperando los datos
		BibliaSQLiteHelper usdbh = new  BibliaSQLiteHelper(this, null);	
		SQLiteDatabase db = usdbh.getReadableDatabase();		
		versiculos_all = usdbh.get_versiculos_search(db,texto,buscar_en);		
		// The database is closed right after the query; later code works only from the in-memory
		// array.
		db.close();

		// A null result means no matches. In that case no adapter is set, the list stays empty,
		// and only a toast is shown.
		if(versiculos_all != null)
		{ 
			TextView mi_texto = (TextView) findViewById(R.id.tituloActividad);
			// The count is the length of row 0, for example "12 resultados encontrados." for
			// twelve matches.
			mi_texto.setText(versiculos_all[0].length + " resultados encontrados.");  	
			//Carga de los datos
			adaptador = new AdaptadorVersiculo(this); 

			//Asignacion y acciones de los controles
			lstBusqueda = (ListView)findViewById(R.id.LstBusqueda);
			lstBusqueda.setAdapter(adaptador);
			// Registering the list sends long presses to onCreateContextMenu; a plain tap only
			// shows a hint.
			registerForContextMenu(lstBusqueda);	

			lstBusqueda.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
					Toast.makeText(getBaseContext(),"Mantener presionado para ver opciones.",Toast.LENGTH_SHORT).show();
				}
			});
		}
		else
			Toast.makeText(getBaseContext(),"No se han encontrado resultados para: "+ texto,Toast.LENGTH_LONG).show();

	}//Fin del metodo OnCreate 

	//Menu de contexto al mantener presionado un resultado.
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) 
	{
		if(v.getId()==R.id.LstBusqueda) 
		{
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo; 
			// The header shows the verse text, whose leading "chapter:verse" reference identifies
			// the result.
			menu.setHeaderTitle(versiculos_all[4][info.position]);  
			String[] menuItems = getResources().getStringArray(R.array.menu_list_busqueda); 
			for (int i = 0; i<menuItems.length; i++)
				menu.add(Menu.NONE,i,i,menuItems[i]); 
		}
	}   
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{ 
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		// Item ids were set to the array index when the menu was built, so the id looks up the
		// label again and the action is chosen by comparing that label.
		int menuItemIndex = item.getItemId(); 
		String[] menuItems = getResources().getStringArray(R.array.menu_list_busqueda);
		String menuItemName = menuItems[menuItemIndex]; 
		String listItemName = versiculos_all[4][info.position];
		//Obtencion del capitulo y verso desde versiculos_all
		String[] aux = versiculos_all[4][info.position].split(" ");
		// For text "3:16 Porque…", splitting on spaces gives "3:16", and splitting that on ':'
		// gives capitulo "3" and versiculo "16".
		aux = aux[0].split(":");
		String capitulo = aux[0];
		String versiculo = aux[1];

		if(menuItemName.equals("Ir al versículo"))
		{
			Intent i = new Intent(ListBusqueda.this,Versiculos.class);
			i.putExtra("nombre_libro",versiculos_all[1][info.position]); 
			// The stored book number is lowered by one before it is sent, so a stored "43" is sent
			// as 42.
			i.putExtra("libro_seleccionado",Integer.parseInt(versiculos_all[0][info.position]) - 1);   
			i.putExtra("capitulo_seleccionado",Integer.parseInt(capitulo));			
			// The verse is sent zero-based: verse 16 is sent as 15, while the chapter is sent as
			// 3, unchanged.
			i.putExtra("versiculo_seleccionado",(Integer.parseInt(versiculo)-1));			
			startActivity(i);			
		}
		else if(menuItemName.equals("Compartir"))
		{
			//Agregando el capitulo al texto de referencia para compartirlo con mas informacion
			Social.share(ListBusqueda.this, versiculos_all[1][info.position] + " " + capitulo 
					,versiculos_all[1][info.position] + " " +  listItemName);
		}
		else
			Toast.makeText(getBaseContext(),"La opcion no es válida.",Toast.LENGTH_SHORT).show();

		// Returning true marks the selection as handled for every choice, including the
		// invalid-option toast.
		return true;
	} 


	//Para la personalizacion de las listas
	class AdaptadorVersiculo extends ArrayAdapter
	{
		Activity context;
		AdaptadorVersiculo(Activity context) 
		{
			// Only constructed when versiculos_all is non-null. Row 0 sets the adapter's count to
			// the number of results.
			super(context,R.layout.item_busqueda,versiculos_all[0]);
			this.context = context;
		}

		public View getView(int position,View convertView,ViewGroup parent)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			View item = inflater.inflate(R.layout.item_busqueda,null); 

			// Always true here, since the adapter exists only for a non-null result.
			if(versiculos_all != null)
			{
				ImageView lupa = (ImageView)item.findViewById(R.id.lupa);
				lupa.setImageResource(R.drawable.lupa_on);

				//Generando objeto del tipo TextView
				TextView lbLNombre = (TextView)item.findViewById(R.id.LblNombreLibro);
				//Asignacion del texto
				lbLNombre.setText(versiculos_all[1][position]);
				float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
				if(tamanoTitulo != 0)
					lbLNombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);

				TextView lblTitulo = (TextView)item.findViewById(R.id.LblVersiculo);
				// The highlight is a plain case-sensitive replacement of every exact occurrence of
				// texto, wrapped in a font tag that Html.fromHtml then renders. A search for
				// "Dios" therefore does not mark "dios".
				String txt_destacado = versiculos_all[4][position].replace(texto,"<font color='red'>"+texto+"</font>");
				lblTitulo.setText(Html.fromHtml(txt_destacado));
				float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
				if(tamanoVersiculos != 0)
					lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			} 
			return(item);						
		}
	}//Fin del adaptador  
}
