/*
 * Lists the verses that carry a user note. onCreate loads them once from the database into
 * versiculos_all, which is indexed as [field][row], and the inner adapter shows each row as book
 * and verse reference plus a shortened note. A long press builds a menu from
 * R.array.menu_list_notas, and onContextItemSelected uses the pressed position to open the verse
 * in Versiculos, share it through Social, edit the note in NotaDetalle, or show the full note in a
 * dialog.
 */
package lannolio.cl2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class ListNotas extends Activity {

	private Button btnVolver;
	protected ListView lstNotas;
	/**
	 * Field 0 holds the book number as text, 1 the book name, 3 the reference shown beside it, 4
	 * the verse text starting with "capitulo:versiculo" and 5 the note; null means there are no
	 * notes.
	 */
	protected String[][] versiculos_all;
	protected AdaptadorVersiculo adaptador;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listnotas);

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

		versiculos_all = usdbh.get_versiculos_notas(db);

		// The database can be closed at once because every later step reads only from
		// versiculos_all.
		db.close();

		// With no data the list gets no adapter and no context menu, and lstNotas stays null; only
		// the toast is shown.
		if (versiculos_all != null) {
			adaptador = new AdaptadorVersiculo(this);
			lstNotas = (ListView) findViewById(R.id.LstNotas);
			lstNotas.setAdapter(adaptador);
			registerForContextMenu(lstNotas);

			// A short tap only hints at the long press, because every action is in the context
			// menu.
			lstNotas.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Toast.makeText(getBaseContext(),
							"Mantener presionado para ver opciones.", Toast.LENGTH_SHORT).show();

				}
			});
		} else
			Toast.makeText(getBaseContext(), "No existen notas registradas.", Toast.LENGTH_LONG)
					.show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		if (v.getId() == R.id.LstNotas) {

			AdapterView.AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;

			menu.setHeaderTitle(versiculos_all[4][info.position]);

			String[] menuItems = getResources().getStringArray(
					R.array.menu_list_notas);
			for (int i = 0; i < menuItems.length; i++) {
				// Each item's id is its index in the string array, which onContextItemSelected
				// uses to recover the name.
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
				R.array.menu_list_notas);
		String menuItemName = menuItems[menuItemIndex];
		String listItemName = versiculos_all[4][info.position];
		// El texto empieza con "capitulo:versiculo"
		String[] aux = versiculos_all[4][info.position].split(" ");
		// "3:16 texto" gives capitulo "3" and versiculo "16". A first word with no colon leaves
		// aux with one element, so aux[1] throws.
		aux = aux[0].split(":");
		String capitulo = aux[0];
		String versiculo = aux[1];

		// Dispatch compares the menu's Spanish text, so these literals must match
		// R.array.menu_list_notas; anything unmatched shows the invalid-option toast.
		if (menuItemName.equals("Ir al versículo")) {

			Intent i = new Intent(this, Versiculos.class);

			i.putExtra("nombre_libro", versiculos_all[1][info.position]);

			// Book and verse are sent zero-based (book "43" becomes 42, verse "16" becomes 15);
			// the chapter is sent unchanged.
			i.putExtra("libro_seleccionado",
					Integer.parseInt(versiculos_all[0][info.position]) - 1);

			i.putExtra("capitulo_seleccionado", Integer.parseInt(capitulo));

			i.putExtra("versiculo_seleccionado",
					Integer.parseInt(versiculo) - 1);

			startActivity(i);

		} else if (menuItemName.equals("Compartir")) {
			
			Social.share(this, versiculos_all[1][info.position] + " "+capitulo, versiculos_all[1][info.position] + " "+ listItemName);
			
		} else if (menuItemName.equals("Modificar nota")) {
			Intent i = new Intent(this, NotaDetalle.class);

			i.putExtra("nombre_libro", versiculos_all[1][info.position]);
			// Unlike the Versiculos intent, NotaDetalle receives the book number as stored, with
			// no minus one, together with the full verse text.
			i.putExtra("numero_libro",
					Integer.parseInt(versiculos_all[0][info.position]));
			i.putExtra("txt_versiculo", versiculos_all[4][info.position]);

			startActivity(i);
		} else if (menuItemName.equals("Leer nota")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// The dialog title pairs the book name with field 3, and its body is the full note
			// from field 5, which the list itself shortens.
			builder.setTitle(versiculos_all[1][info.position] + " "+ versiculos_all[3][info.position]);
			builder.setMessage(versiculos_all[5][info.position]);

			builder.setPositiveButton("Cerrar",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							// Cancelling just dismisses the dialog; nothing is saved or reloaded.
							dialog.cancel();

						}
					});

			builder.create();

			builder.show();

		} else
			Toast.makeText(getBaseContext(), "La opción no es válida.", Toast.LENGTH_SHORT)
					.show();

		// Every selection is reported as handled, including the invalid-option case.
		return true;
	}

	/**
	 * Uses field 0 as the backing array, so the row count equals the number of notes, while
	 * getView reads fields 1, 3 and 5 by position.
	 */
	class AdaptadorVersiculo extends ArrayAdapter {
		Activity context;

		AdaptadorVersiculo(Activity context) {
			super(context, R.layout.item_notas, versiculos_all[0]);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = context.getLayoutInflater().inflate(
					R.layout.item_notas, null);
			if (versiculos_all != null) {

				((ImageView) item.findViewById(R.id.nota)).setImageResource(R.drawable.nota_on);

				TextView lbLNombre = (TextView) item
						.findViewById(R.id.LblNombreLibro);
				lbLNombre.setText(versiculos_all[1][position] + " "
						+ versiculos_all[3][position]);
				// Sizes are stored as text and applied in pixels. The default "0" keeps the
				// layout's size, and "24" would set 24 px.
				final float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
				if(tamanoTitulo!=0)
					lbLNombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);

				TextView lblTitulo = (TextView) item
						.findViewById(R.id.LblVersiculo);

				// La nota se recorta a 80 caracteres en la lista
				lblTitulo.setText((versiculos_all[5][position].length() > 80) ? versiculos_all[5][position]
						.substring(0, 80) + "..." : versiculos_all[5][position]);
				
				// The body size uses the same rule as the title, with its own preference key.
				final float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
				if(tamanoVersiculos!=0)
					lblTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
			}

			return (item);
		}
	}
}
