package lannolio.cl2;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Creates the BIBLIA table and fills it from the XML assets, and reads and writes favourites and
 * notes for each verse row.
 */
public class BibliaSQLiteHelper extends SQLiteOpenHelper {

	// nombre de la base de datos
	private static final String BD_NOMBRE = "BD_SANTA_BIBLIA";
	/**
	 * Raising this number makes onUpgrade rebuild the whole table on the next open.
	 */
	private static final int VERSION = 4;
	
    private Context contexto;
    private String[] versiculos;
	
    // table BIBLIA
    private final String BD_TABLA = "BIBLIA";
    /**
     * NUM_VERSICULO holds "chapter:verse" as text, e.g. "3:16", so NUM_LIBRO plus NUM_VERSICULO
     * identify one verse without NUM_CAPITULO.
     */
    private final String sqlCreate = "create table if not exists BIBLIA (NUM_LIBRO INTEGER, NOM_LIBRO TEXT, NUM_CAPITULO INTEGER, NUM_VERSICULO TEXT, TXT_VERSICULO TEXT, ES_FAVORITO INTEGER, TXT_NOTA TEXT)";
    
    // table BIBLIA_BACKUP
    private final String BD_TABLA_BACKUP = "BIBLIA_BACKUP";
    /**
     * Only rows marked as favourite or carrying a non-empty note are copied, keyed by book and
     * chapter:verse.
     */
    private final String SQL_BACKUP = "create table BIBLIA_BACKUP as select NUM_LIBRO, NUM_VERSICULO, ES_FAVORITO, TXT_NOTA from " + BD_TABLA + "  where (ES_FAVORITO = 1) or (TXT_NOTA <> '');"; 
            
    //CONSTRUCTOR
    public BibliaSQLiteHelper(Context contexto, SQLiteDatabase.CursorFactory factory) {
        super(contexto, BD_NOMBRE, factory, VERSION);
        this.contexto = contexto;

    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sqlCreate);
        instalarInformacion(db);
    }
   
	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
		// The order matters: the old backup is dropped because "create table ... as" fails on an
		// existing table, and the backup must be taken before BIBLIA is dropped and reloaded.
		db.execSQL("drop table if exists " + BD_TABLA_BACKUP);
		db.execSQL(SQL_BACKUP);
		db.execSQL("drop table if exists " + BD_TABLA);
		db.execSQL(sqlCreate);
        instalarInformacion(db);
        restaurarRespaldo(db);
	}
	
	/**
	 * Copies favourite and note from BIBLIA_BACKUP onto the matching book and chapter:verse rows;
	 * a backup row with no match is only logged.
	 */
	private void restaurarRespaldo(SQLiteDatabase db) {
		
		Log.v("Santa Biblia 2.0", "ENTRAMOS AL restaurarRespaldo()");
        
        String[] args = new String[] { };
        Cursor c = db.rawQuery("select NUM_LIBRO, NUM_VERSICULO, ES_FAVORITO, TXT_NOTA from " + BD_TABLA_BACKUP, args );
        Log.v("Santa Biblia 2.0", "COUNT DE RESPALDOS ENCONTRADOS = " + c.getCount());        
    	
    	Log.v("Santa Biblia 2.0", "LISTO PARA UPDATE");
        
        if (c.moveToFirst()) {
             do {//REGISTROS ENCONTRADOS
            	 Log.v("Santa Biblia 2.0", "---------------------------------");
            	 Log.v("Santa Biblia 2.0", "REGISTRO PARA UPDATE ENCONTRADO");
            	 ContentValues valores = new ContentValues();
            	
            	// prepara valores
            	 valores.put("ES_FAVORITO", c.getInt(2));
            	 valores.put("TXT_NOTA", c.getString(3));
            	
            	// prepara querys
            	 String[] args2 = new String[] {c.getString(0), c.getString(1)};
            	 int affect_rows = db.update(BD_TABLA, valores, "NUM_LIBRO = " + "?" + " and NUM_VERSICULO = " + "?", args2);
            	 
                 if (affect_rows>0) {
   					Log.v("Santa Biblia 2.0", "ACTUALIZADO");
                 } else {
   					Log.v("Santa Biblia 2.0", "NO ACTUALIZADO");                	 
                 }
             } while(c.moveToNext());
        }
        c.close(); // siempre se debe cerrar los cursores
	} // fin de la funcion
 
	// carga en la base de datos los versiculos de todos los libros desde los xml de assets
	private void instalarInformacion(SQLiteDatabase db) {
        Obj_capitulo arrayLibros = new Obj_capitulo();
        
        InputStream inputStream = null;
        
        for (int cont_libro=0; cont_libro < 66; cont_libro++) {
        	
        	for (int cont_cap=0; cont_cap < arrayLibros.getCapitulos(cont_libro); cont_cap++) {
        		
        		try {
        		
        		AssetManager am = contexto.getAssets();
        		inputStream = am.open("biblia/"+ (cont_libro + 1) + "/" + (cont_cap + 1) + ".xml");
        		
		            /* Get a SAXParser from the SAXPArserFactory. */
		            SAXParserFactory spf = SAXParserFactory.newInstance();
		            // XMLHandler compara localName, que solo llena un parser con espacios de nombres
		            spf.setNamespaceAware(true);
		            SAXParser sp = spf.newSAXParser();
		 
		            /* Get the XMLReader of the SAXParser we created. */
		            XMLReader xr = sp.getXMLReader();
		            /* Create a new ContentHandler and apply it to the XML-Reader*/
		            XMLHandler myXMLHandler = new XMLHandler();
		            xr.setContentHandler(myXMLHandler);
		 
		            /* Parse the xml-data from the asset. */
		            InputSource is = new InputSource(inputStream);
		            // The chapter files are read as ISO-8859-1.
		            is.setEncoding("ISO-8859-1"); //CODIFICACION ISO-LATIN-1
		            xr.parse(is);
		             
		            /* Parsing has finished. */
		 
		            /* The XMLHandler now provides the parsed data to us. */
		            CapituloParsingXML capitulo_xml = myXMLHandler.getParsedData();
		             
		            // el resultado de esto anterior debe ser introducido a la base de datos con este sql
		            versiculos = capitulo_xml.get_lista_all_versiculos();

		            // ingresar a la base de datos
		            int error = 0;
		            String sql_insert = "";
		            // el texto del versiculo va como parametro: comillas y apostrofes no rompen el sql
		            Object[] valores;
		            
		            // error counts continuation lines so verse numbers follow only the lines that
		            // start with a digit. With lines "1 a", "b", "2 c": i=0 inserts "c:1", i=1
		            // appends to "c:1", i=2 inserts "c:2" (2+1-1).
		            for(int i=0; i<versiculos.length; i++) {
		            	
		            	// si comienza con numero es un versiculo nuevo, si no se agrega al versiculo anterior
		            	String primero = String.valueOf(versiculos[i].charAt(0)); 
		                if ( primero.matches("[0-9]+") ) {
		                	// New rows start with ES_FAVORITO 0 and an empty note, which the
		                	// backup, notes and favourites queries rely on.
		                	sql_insert = "insert into " + BD_TABLA +  " (NUM_LIBRO , NOM_LIBRO , NUM_CAPITULO , NUM_VERSICULO , TXT_VERSICULO , ES_FAVORITO , TXT_NOTA ) values ( ? , ? , ? , ? , ? , 0, '' )";
		                	valores = new Object[] { cont_libro+1, arrayLibros.getNombre(cont_libro), cont_cap+1, (cont_cap+1) + ":" + (i+1-error), versiculos[i] };
		                } else {
		                	sql_insert = "update " + BD_TABLA + " set TXT_VERSICULO = TXT_VERSICULO || ? where NUM_LIBRO = ? and NUM_CAPITULO = ? and NUM_VERSICULO = ? ";
		                	valores = new Object[] { versiculos[i], cont_libro+1, cont_cap+1, (cont_cap+1) + ":" + (i-error) };
		                	error++;
		                }
		                
		                db.execSQL(sql_insert, valores);
		            }
		            
		            inputStream.close();
		        } catch (Exception e) {
		        	
		        	Log.v("Santa Biblia 2.0", "Error: " + e.getMessage());
		        	Log.v("Santa Biblia 2.0", "XMLQueryError", e);
		        	try { if (inputStream != null) inputStream.close(); } catch (Exception cierre) { Log.v("Santa Biblia 2.0", "Error: " + cierre.getMessage()); }
		        }
        	}
        	
        } // fin array libros parseados
	
    } // fin de la instalacion
	
	// retornar los versiculos del capitulo
	public String[][] get_versiculos(SQLiteDatabase db, int numero_libro, int capitulo_libro){
        
        String[] args = new String[] { String.valueOf(numero_libro), String.valueOf(capitulo_libro) };
        Cursor c = db.rawQuery("select TXT_VERSICULO , ES_FAVORITO , TXT_NOTA from " + BD_TABLA + " where NUM_LIBRO = ? and NUM_CAPITULO = ? ", args );
        
        // Column-major result: row 0 text, row 1 favourite flag, row 2 note, each as long as the
        // row count; an empty chapter gives zero-length arrays, not null.
        String[][] txt = new String[3][c.getCount()];
        
        int i = 0;
        
        if (c.moveToFirst()) {
             do {//REGISTROS ENCONTRADOS
            	 
            	 txt[0][i] = c.getString(0);
                 txt[1][i] = c.getString(1);
                 txt[2][i] = c.getString(2);
                 
                 i++;
             } while(c.moveToNext());
             
             c.close(); // siempre se debe cerrar los cursores
             
        } else {
        	 Log.v("Santa Biblia 2.0","NO SE HAN ENCONTRADO RESULTADOS");
             c.close();
        }
        return txt;
	}
	
	// marcar versiculos como favoritos
	public int set_favoritos(SQLiteDatabase db, int numero_libro, String capitulo_versiculo){
		
		Log.v("Santa Biblia 2.0", "FUNCION get_versiculos()");
        
        int estado = get_estado_favorito(db, numero_libro, capitulo_versiculo);
        
        if(estado == 1) {
        	estado = 0;
        } else {
        	estado = 1;
        }
        
   	 	ContentValues valores = new ContentValues();
   	 	valores.put("ES_FAVORITO", estado);
   	 	
   	 	String[] args = new String[] { String.valueOf(numero_libro), capitulo_versiculo };
   	 	
   	 	int affect_rows = db.update(BD_TABLA, valores, "NUM_LIBRO = ? and NUM_VERSICULO = ?", args);
   	 	
        if (affect_rows>0) { 
      		if(estado == 0) {
      			return 0; 
      		} else if(estado == 1) {
      			return 1;
      		}
        }
        
		return -1;
	}
	
	// estado de un versiculo como favorito
	private int get_estado_favorito(SQLiteDatabase db, int numero_libro, String capitulo_versiculo){

		String[] args = new String[] { String.valueOf(numero_libro), capitulo_versiculo };
        
        Cursor c = db.rawQuery("select ES_FAVORITO from " + BD_TABLA + " where NUM_LIBRO = ? and NUM_VERSICULO = ? ", args );
        // A verse that is not found reads as not favourite.
        int favorito = 0;

        if (c.moveToFirst()) { // REGISTROS ENCONTRADOS
        	favorito = c.getInt(0);
        	c.close(); // siempre se debe cerrar los cursores
        } else {
        	Log.v("Santa Biblia 2.0","VERSICULO PARA FAVORITO NO SE HA ENCONTRADO");
        	c.close();
        }
		
		return favorito;	
		
	}
	
	// obtener la nota de un versiculo
	public String get_nota(SQLiteDatabase db, int numero_libro, String capitulo_versiculo){
        
        String[] args = new String[] { String.valueOf(numero_libro), capitulo_versiculo };
        Cursor c = db.rawQuery("select TXT_NOTA from " + BD_TABLA + " where NUM_LIBRO = ? and NUM_VERSICULO = ? ", args );
        String nota = "";
        if (c.moveToFirst()) { // REGISTROS ENCONTRADOS
        	nota = c.getString(0);
        	c.close(); // siempre se debe cerrar los cursores
        } else {
        	Log.v("Santa Biblia 2.0","NOTA NO SE HA ENCONTRADO");
        	c.close();
        	// When the row is missing, this message is returned in place of a note.
        	nota = "NOTA NO SE HA ENCONTRADO.";
        }
        
        return nota;
        
	}
	
	// ingresar nota a un Versiculo
	public int set_nota(SQLiteDatabase db, int numero_libro, String capitulo_versiculo, String txt_nota){
		
		ContentValues valores = new ContentValues();
   	 	valores.put("TXT_NOTA", txt_nota);
   	 	
   	 	String[] args = new String[] { String.valueOf(numero_libro), capitulo_versiculo };
   	 	
   	 	int affect_rows = db.update(BD_TABLA, valores, "NUM_LIBRO = ? and NUM_VERSICULO = ?", args);
   	 	
		// Number of rows updated, 0 when the verse does not exist.
		return affect_rows;
		
	}
	
	// obtener versiculos marcados como favoritos
	public String[][] get_versiculos_favoritos(SQLiteDatabase db){
		
		String[] args = new String[] { "1" };
        Cursor c = db.rawQuery("select NUM_LIBRO, NOM_LIBRO, NUM_CAPITULO, NUM_VERSICULO, TXT_VERSICULO from " + BD_TABLA + " where ES_FAVORITO = ? ", args );
        
        // Rows: book number, book name, chapter, chapter:verse, text; null rather than empty
        // arrays when there are no favourites.
        String[][] txt = new String[5][c.getCount()];
        
        int i = 0;
        
        if (c.moveToFirst()) {
             do {//REGISTROS ENCONTRADOS
            	 
            	 txt[0][i] = c.getString(0);
                 txt[1][i] = c.getString(1);
                 txt[2][i] = c.getString(2);
                 txt[3][i] = c.getString(3);
                 txt[4][i] = c.getString(4);
                 
                 i++;
             } while(c.moveToNext());
             
             c.close(); // siempre se debe cerrar los cursores
             
        } else {
        	 Log.v("Santa Biblia 2.0","NO SE HAN ENCONTRADO RESULTADOS DE FAVORITOS, RETORNA NULL");
             c.close();
             txt = null;
        }
        
        
        return txt;
	}
	
	// obtener versiculos con notas/apuntes
	public String[][] get_versiculos_notas(SQLiteDatabase db){

		// Skips empty notes and limits results to books 1 to 66; the result adds the note text as
		// a sixth row, and is null when nothing is found.
		String[] args = new String[] { "", "1", "66" };
		Cursor c = db.rawQuery("select NUM_LIBRO, NOM_LIBRO, NUM_CAPITULO, NUM_VERSICULO, TXT_VERSICULO, TXT_NOTA from " + BD_TABLA + " where TXT_NOTA != ? and NUM_LIBRO >= ? and NUM_LIBRO <= ? ", args );

        
        String[][] txt = new String[6][c.getCount()];
        
        int i = 0;
        
        if (c.moveToFirst()) {
             do {//REGISTROS ENCONTRADOS
            	 
            	 txt[0][i] = c.getString(0);
                 txt[1][i] = c.getString(1);
                 txt[2][i] = c.getString(2);
                 txt[3][i] = c.getString(3);
                 txt[4][i] = c.getString(4);
                 txt[5][i] = c.getString(5); // texto de la nota
                 
                 i++;
             } while(c.moveToNext());
             
             c.close(); // siempre se debe cerrar los cursores
             
        } else {
        	 Log.v("Santa Biblia 2.0","NO SE HAN ENCONTRADO RESULTADOS DE NOTAS, RETORNA NULL");
             c.close();
             txt = null;
        }
        
        return txt;
	}
	
	// buscador de versiculos en la base de datos
	public String[][] get_versiculos_search(SQLiteDatabase db, String texto, int buscar_en){
		
		Log.v("Santa Biblia 2.0", "SQL texto = " + texto);	
		Log.v("Santa Biblia 2.0", "SQL BUSCAR_EN = " + buscar_en);
		
		String[] args = null;
		
		// Each option maps to an inclusive book range; any other value searches all 66 books.
		if(buscar_en == 1){ // solo antiguo
			args = new String[] { "1", "39" };
		} else if(buscar_en == 2){ // solo nuevo
			args = new String[] { "40", "66" };
		} else if(buscar_en == 3){ // solo pentateuco
			args = new String[] { "1", "5" };
		} else if(buscar_en == 4){ // solo historicos
			args = new String[] { "6", "17" };
		} else if(buscar_en == 5){ // solo poeticos
			args = new String[] { "18", "22" };
		} else if(buscar_en == 6){ // solo profetas mayores
			args = new String[] { "23", "27" };
		} else if(buscar_en == 7){ // solo profetas menores
			args = new String[] { "28", "39" };
		} else if(buscar_en == 8){ // solo evangelios
			args = new String[] { "40", "43" };
		} else if(buscar_en == 9){ // solo apocalipsis
			args = new String[] { "66", "66" };
		} else {
			args = new String[] { "1", "66" };
		}
		
		// el texto buscado se pasa como parametro junto al rango de libros
		String[] queryArgs = new String[] { "%" + texto + "%", args[0], args[1] };
        Cursor c = db.rawQuery("select NUM_LIBRO, NOM_LIBRO, NUM_CAPITULO, NUM_VERSICULO, TXT_VERSICULO from " + BD_TABLA + " where TXT_VERSICULO like ? and NUM_LIBRO >= ? and NUM_LIBRO <= ? COLLATE NOCASE", queryArgs );
        
        String[][] txt = new String[5][c.getCount()];
        
        int i = 0;
        
        if (c.moveToFirst()) {
             do {//REGISTROS ENCONTRADOS
            	 
            	 txt[0][i] = c.getString(0);
                 txt[1][i] = c.getString(1);
                 txt[2][i] = c.getString(2);
                 txt[3][i] = c.getString(3);
                 txt[4][i] = c.getString(4);
                 
                 i++;
             } while(c.moveToNext());
             
             c.close(); // siempre se debe cerrar los cursores
             
        } else {
        	 Log.v("Santa Biblia 2.0","NO SE HAN ENCONTRADO RESULTADOS DE FAVORITOS, RETORNA NULL");
             c.close();
             txt = null;
        }
        
        
        return txt;
		
	}
	
	
	// ----------------------------------------- WIDGET
	
	// datos widget: un versiculo al azar de los libros 19, 20 y 21
	public String[] get_versiculo_widget(SQLiteDatabase db){

		String[] args = { "19", "20", "21" };
		
		// 0 NUM_LIBRO, 1 NOM_LIBRO, 2 NUM_CAPITULO, 3 NUM_VERSICULO, 4 TXT_VERSICULO
        Cursor c = db.rawQuery("select NUM_LIBRO, NOM_LIBRO, NUM_CAPITULO, NUM_VERSICULO, TXT_VERSICULO from " 
        + BD_TABLA + " where NUM_LIBRO = ? OR NUM_LIBRO = ? OR NUM_LIBRO = ? order by RANDOM() limit 1 ", args );
        
        String[] txt = new String[5];
        
        if (c.moveToFirst()) { // REGISTROS ENCONTRADOS     	
        	Log.v ("Santa Biblia 2.0", ""+
        	"'" + c.getString(0) + "'" + " - " +  
        	c.getString(1) + " - " +
    	 	c.getString(2) + " - " +
    	 	c.getString(3) + " - " +
    	 	c.getString(4));
        	
        	txt[0] = c.getString(0);
        	txt[1] = c.getString(1);
        	txt[2] = c.getString(2);
        	txt[3] = c.getString(3);
        	txt[4] = c.getString(4);
        	 
             c.close(); // siempre se debe cerrar los cursores
             
        } else {
        	 Log.v("Santa Biblia 2.0","NO SE HAN ENCONTRADO RESULTADOS PARA EL WIDGET, RETORNA NULL");
             c.close();
             txt = null;
        }
        
        return txt;
		
	}
	
	// total de registros el versiculos
	public int get_cont_versiculos(SQLiteDatabase db){
        
        String[] args = new String[] { };
        // Total verse rows, 0 when the query returns nothing.
        Cursor c = db.rawQuery(" select count(*) from " + BD_TABLA, args );
        
        int cont = 0;
        
        if (c.moveToFirst()) {
        	cont = c.getInt(0);
     
            c.close(); // siempre se debe cerrar los cursores
            
       } else {
       	 Log.v("Santa Biblia 2.0","NO SE HA EJECUTADO, RETORNA 0");
            c.close();
       }
        
			return cont;
	}


}
