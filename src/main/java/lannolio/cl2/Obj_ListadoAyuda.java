/*
 * Plain holder for one help-list entry: a description plus the book name, book number, chapter and
 * verse it refers to. Every field, numbers included, is stored as a String, so callers parse them
 * when they need numbers.
 */
package lannolio.cl2;

// Elemento del listado de ayuda: descripción y referencia (libro, capítulo, versículo)
public class Obj_ListadoAyuda {
	
	private String descripcion;
    private String nombre_libro;
    private String numero_libro;
    private String numero_capitulo;
    private String numero_versiculo;
	
    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; the
     * order is description, book name, book number, chapter, verse.
     */
    public Obj_ListadoAyuda(String descripcion, String nombre_libro, String numero_libro, String numero_capitulo, String numero_versiculo) {
        this.descripcion= descripcion;
        this.nombre_libro= nombre_libro;
        this.numero_libro= numero_libro;
        this.numero_capitulo= numero_capitulo;
        this.numero_versiculo= numero_versiculo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getNombre_libro() {
        return nombre_libro;
    }
    
	public String getNumero_libro() {
        return numero_libro;
    }
    
	public String getNumero_capitulo() {
        return numero_capitulo;
    }
	
	public String getNumero_versiculo() {
        return numero_versiculo;
    }
    
	public void setDescripcion(String descripcion) {
        this.descripcion  = descripcion;
    }
    
	public void setNombre_libro(String nombre_libro) {
        this.nombre_libro = nombre_libro;
    }
    
	/**
	 * No parsing or range check happens here; any string is kept as given.
	 */
	public void setNumero_libro(String numero_libro) {
        this.numero_libro = numero_libro;
    }
	
	public void setNumero_capitulo(String numero_capitulo) {
        this.numero_capitulo = numero_capitulo;
    }
    
	public void setNumero_versiculo(String numero_versiculo) {
        this.numero_versiculo = numero_versiculo;
    }
}
