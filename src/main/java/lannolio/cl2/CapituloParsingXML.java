/*
 * Holds one chapter's book number, book name and chapter number as strings. Verses are appended
 * one at a time through set_add_list_versiculos and read back by index.
 */
package lannolio.cl2;

public class CapituloParsingXML
{
	private String num_libro=null,nom_libro=null,num_capitulo=null,versiculos=null;  
	private String[] lista_versiculos = new String[0];  
	public int indice = 0;
	public String get_num_libro()
	{ return this.num_libro; }
	public String get_nom_libro()
	{ return this.nom_libro; }
	public String get_num_capitulo()
	{ return this.num_capitulo; }
	public String[] get_lista_all_versiculos()
	{ return this.lista_versiculos; }
	public String get_versiculo(int i)
	{ return this.lista_versiculos[i];}
	
	//Setter 
	public void set_num_libro(String valor)
	{ this.num_libro = valor; }
	public void set_nom_libro(String valor)
	{ this.nom_libro = valor; }
	public void set_num_capitulo(String valor)
	{ this.num_capitulo = valor; }
	public void set_versiculos(String valor)
	{ this.versiculos = valor; }  
	/**
	 * Each call copies the array into a new one that is one slot longer, so appending n verses
	 * copies about n²/2 elements. indice is left on the new last index (0 after the first verse).
	 * The stored text is trimmed and every "nn_" becomes a line break.
	 */
	public void set_add_list_versiculos(String valor)
	{
		String[] aux = new String[(this.lista_versiculos.length + 1)];
		for(int i=0;i<this.lista_versiculos.length;i++)
			aux[i] = this.lista_versiculos[i];
		indice = aux.length - 1;
		aux[indice] = valor.trim().replace("nn_","\n");
		lista_versiculos = aux;   
	}
}
