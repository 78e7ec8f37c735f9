/*
 * Shows a grid of chapter numbers for the book index received as "numero_del_libro", and opens
 * Versiculos for the tapped chapter. The chapter count and book name come from Obj_capitulo for
 * that index. The grid holds only the labels 1 up to that count, and a tap turns its position back
 * into a chapter number.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

public class Capitulos extends Activity
{
	int n_del_libro;
	Obj_capitulo libro = new Obj_capitulo();
	private String[] grid_capitulos;
	private Button btnVolver;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Forma de hacer sin title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capitulos);

		btnVolver = (Button)findViewById(R.id.btnVolver); 
		btnVolver.setOnClickListener(new OnClickListener(){
			public void onClick(View v) 
			{ 
				finish();
			}  
		});

		//Obtencion del libro a mostrar
		n_del_libro = this.getIntent().getExtras().getInt("numero_del_libro");
		Log.v("Santa Biblia 2.0","Se ha recibido el libro numero " + n_del_libro);

		//Carga de los datos
		int max = libro.getCapitulos(n_del_libro);
		Log.v("Santa Biblia 2.0","Total de capitulos del libro de " + libro.getNombre(n_del_libro) + " = " + max);
		grid_capitulos = new String[max];
		// Labels start at one: with max 3 the array is {"1","2","3"}, and max 0 gives an empty
		// grid.
		for(int i=1;i<=max;i++)
			grid_capitulos[i-1] = "" + i;

		//Asignacion y acciones de los controles
		TextView lblMensaje = (TextView)findViewById(R.id.tituloActividad);
		lblMensaje.setText(libro.getNombre(n_del_libro));
		ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1 ,grid_capitulos);
		GridView grdOpciones = (GridView)findViewById(R.id.GridOpciones);
		grdOpciones.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// Position 2 becomes chapter 3, matching the label drawn in that cell. The book
				// index is passed on unchanged.
				int i = (pos+1);
				Log.v("Santa Biblia 2.0","Mostrar capitulo numero = " + i + " del libro " + libro.getNombre(n_del_libro) + " numero " + n_del_libro);				 
				Intent i1 = new Intent(Capitulos.this,Versiculos.class);
				i1.putExtra("nombre_libro",libro.getNombre(n_del_libro));
				i1.putExtra("libro_seleccionado",n_del_libro); 
				i1.putExtra("capitulo_seleccionado",i);
				startActivity(i1);
			}
		});
		// The listener is attached before the adapter, but taps can only arrive after the grid has
		// items, so the order does not matter here.
		grdOpciones.setAdapter(adaptador); 
	}
}
