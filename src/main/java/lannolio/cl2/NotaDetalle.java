/*
 * Shows the note saved for one verse and lets the user edit and save it. onCreate reads the book
 * name, book number and verse text from the intent extras, loads the stored note with
 * BibliaSQLiteHelper.get_nota on a readable database, and fills the header and the edit box. The
 * save button writes the edited text back with set_nota on a writable database and reports the
 * outcome by Toast. The note is identified by the book number plus the first space-separated token
 * of the verse text.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class NotaDetalle extends Activity {
	
	SharedPreferences pref;
	
	private String txt_nota;
	
	private String capitulo_versiculo;
	private int numero_libro;
	private String nombre_libro;
	private TextView txt_versiculo;
	
	private EditText edit_nota;
	
	private Button btnVolver;
	private Button btnSave;
	private Button guardar;
  
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notadetalle);
		
		//A preferences in order to set text font of the second title an text.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
		
        // Button's Class
        btnVolver = (Button) findViewById(R.id.btnVolver);
        btnSave = (Button) findViewById(R.id.btnSave);

		btnVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});   
		
		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});   
		
		// Recuperamos la información pasada en el intent
		Bundle b = this.getIntent().getExtras();

		
		
	    // getExtras can return null when the intent has no extras, and then these reads throw, so
	    // callers must always pass all three keys.
	    nombre_libro = b.getString("nombre_libro");
	    numero_libro = b.getInt("numero_libro");
	    capitulo_versiculo = b.getString("txt_versiculo");
	    
	    
		// Creación de la base de datos.
		BibliaSQLiteHelper usdbh = 
		        new BibliaSQLiteHelper(this, null);
	 
	    // Abrir la base de datos en modo lectura.
	    SQLiteDatabase db = usdbh.getReadableDatabase();
        
        // The key is the text before the first space, for example "3:16 Porque..." gives "3:16"; a
        // null capitulo_versiculo throws NullPointerException here.
        txt_nota = usdbh.get_nota(db, numero_libro , capitulo_versiculo.split(" ")[0]);
        
        // Cerrar la base de datos.
 	    db.close();
	    
	    txt_versiculo = (TextView) findViewById(R.id.texto_nota);
	    txt_versiculo.setText(nombre_libro+" "+capitulo_versiculo);
	    // The default "0" means no font preference, so the layout size is kept; any other value is
	    // applied in raw pixels, and a non-numeric value throws NumberFormatException.
	    float tamanoVersiculos =  Float.valueOf(pref.getString("prefFontTexto", "0"));
        if (tamanoVersiculos != 0) {
            txt_versiculo.setTextSize(TypedValue.COMPLEX_UNIT_PX , tamanoVersiculos);
        }
	    
	    edit_nota = (EditText) findViewById(R.id.edit_nota);
		edit_nota.setText(txt_nota);
		
		
		
		btnSave.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				
				// Creación de la base de datos.
				BibliaSQLiteHelper usdbh = 
				        new BibliaSQLiteHelper(NotaDetalle.this, null);
			 
			    // Abrir la base de datos en modo escritura.
			    SQLiteDatabase db = usdbh.getWritableDatabase();
			   
			    int actualizado = usdbh.set_nota(db, numero_libro , capitulo_versiculo.split(" ")[0], edit_nota.getText().toString());
			        
				
	            // Any nonzero count from set_nota is reported as saved, and zero as unchanged.
	            if(actualizado != 0){
					Toast.makeText(getBaseContext(), "Nota guardada.", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getBaseContext(), "La nota no ha sido modificada.", Toast.LENGTH_SHORT).show();
				}    
			    
			    // The database is closed only after the Toast, on the same click.
			    db.close();
				
				
			}
		});  
	  
	  
	  
	}
}
