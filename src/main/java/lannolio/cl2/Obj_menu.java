/*
 * Pairs an image string with a label text, both fixed at construction because the class has no
 * setters.
 */
package lannolio.cl2;

public class Obj_menu {

	private String imagen;
	private String texto;

	public Obj_menu(String imagen, String texto) {
		super();
		this.imagen = imagen;
		this.texto = texto;
	}

	public String getImagen() {
		return this.imagen;
	}

	public String getTexto() {
		return this.texto;
	}

}
