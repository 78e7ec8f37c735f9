/*
 * Shows the favourite verses as a list. onCreate reads them once from the database into
 * versiculos_all, and the inner adapter draws each row from that array. The array is indexed as
 * versiculos_all[field][row], so the context-menu callbacks find the same entry from the position
 * the list reports. A long press opens a menu built from R.array.menu_list_favoritos, whose
 * choices open the verse in Versiculos or share it through Social.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ContextMenu;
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

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ListFavoritos extends Activity {

	private Button btnVolver;
	protected ListView lstFavoritos;
	/**
	 * Field 0 holds the book number as text, field 1 the book name and field 4 the verse text
	 * starting with "capitulo:versiculo"; null means there are no favourites.
	 */
	protected String[][] versiculos_all;
	protected AdaptadorVersiculo adaptador;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listfavoritos);

		btnVolver = (Button) findViewById(R.id.btnVolver);
		btnVolver.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		AdView adview = (AdView) this.findViewById(R.id.adView1);
		AdRequest re = new AdRequest();
		re.setTesting(false);
		adview.loadAd(re);

		BibliaSQLiteHelper usdbh = new BibliaSQLiteHelper(this, null);
		SQLiteDatabase db = usdbh.getReadableDatabase();

		versiculos_all = usdbh.get_versiculos_favoritos(db);

		// The database can be closed at once because every later step reads only from
		// versiculos_all.
		db.close();

		// With no data the list gets no adapter and no context menu, lstFavoritos stays null, and
		// only the toast below is shown.
		if (versiculos_all != null) {
			adaptador = new AdaptadorVersiculo(this);
			lstFavoritos = (ListView) findViewById(R.id.LstFavoritos);
			lstFavoritos.setAdapter(adaptador);
			registerForContextMenu(lstFavoritos);

			// A short tap only tells the user to long-press, since all actions live in the context
			// menu registered above.
			lstFavoritos.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Toast.makeText(getBaseContext(),
							"Mantener presionado para ver opciones.", Toast.LENGTH_SHORT).show();

				}
			});

		} else
			Toast.makeText(getBaseContext(),
					"No existen favoritos registrados.", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		if (v.getId() == R.id.LstFavoritos) {

			AdapterView.AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;

			// The header shows field 4, the "capitulo:versiculo" text of the pressed row.
			menu.setHeaderTitle(versiculos_all[4][info.position]);

			String[] menuItems = getResources().getStringArray(
					R.array.menu_list_favoritos);
			for (int i = 0; i < menuItems.length; i++) {
				// Each item's id is its index in the string array, which onContextItemSelected
				// uses to look the name back up.
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();

		int menuItemIndex = item.getItemId();
		String[] menuItems = getResources().getStringArray(
				R.array.menu_list_favoritos);
		String menuItemName = menuItems[menuItemIndex];
		String listItemName = versiculos_all[4][info.position];
		// El texto empieza con "capitulo:versiculo"
		String[] aux = versiculos_all[4][info.position].split(" ");
		// For example, "3:16 Porque..." splits at the spaces to give "3:16", then at the colon to
		// capitulo "3" and versiculo "16". A first word with no colon leaves aux with one element,
		// so aux[1] throws.
		aux = aux[0].split(":");
		String capitulo = aux[0];
		String versiculo = aux[1];

		// Actions are matched on the menu's Spanish text, so these literals must equal the entries
		// of R.array.menu_list_favoritos; any other entry falls through to the invalid-option
		// toast.
		if (menuItemName.equals("Ir al versículo")) {

			Intent i = new Intent(this, Versiculos.class);

			i.putExtra("nombre_libro", versiculos_all[1][info.position]);

			// Book and verse are sent zero-based (stored book "43" becomes 42, verse "16" becomes
			// 15), while the chapter is sent as stored.
			i.putExtra("libro_seleccionado",
					Integer.parseInt(versiculos_all[0][info.position]) - 1);

			i.putExtra("capitulo_seleccionado", Integer.parseInt(capitulo));

			i.putExtra("versiculo_seleccionado",
					Integer.parseInt(versiculo) - 1);

			startActivity(i);

		} else if (menuItemName.equals("Compartir"))
			Social.share(this, versiculos_all[1][info.position] + " "+capitulo, versiculos_all[1][info.position] + " "+ listItemName);
		else
			Toast.makeText(getBaseContext(), "La opción no es válida.", Toast.LENGTH_SHORT)
					.show();

		// Every selection is reported as handled, including the invalid-option case.
		return true;
	}

	/**
	 * Backs the list with field 0, so the row count equals the number of favourites, while getView
	 * reads fields 1 and 4 by position.
	 */
	class AdaptadorVersiculo extends ArrayAdapter {
		Activity context;

		AdaptadorVersiculo(Activity context) {
			super(context, R.layout.item_favoritos, versiculos_all[0]);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = context.getLayoutInflater().inflate(
					R.layout.item_favoritos, null);
			
			if (versiculos_all != null) {

				((ImageView) item.findViewById(R.id.star)).setImageResource(R.drawable.star_on);

				TextView lbLNombre = (TextView) item
						.findViewById(R.id.LblNombreLibro);
				lbLNombre.setText(versiculos_all[1][position]);
				// Sizes come from preferences as text and are applied in pixels. The default "0"
				// keeps the layout's size, while "24" would set 24 px.
				final float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
				if(tamanoTitulo!=0)
					lbLNombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);

				TextView lblTitulo = (TextView) item
						.findViewById(R.id.LblVersiculo);
				lblTitulo.setText(versiculos_all[4][position]);
				
				final float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
				if(tamanoVersiculos!=0)
					lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
				
			}

			return (item);
		}
	}
}
