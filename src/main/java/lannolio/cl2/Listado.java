/*
 * Holds one row of the book and help lists: a title and a subtitle, fixed at construction and only
 * read afterwards.
 */
package lannolio.cl2;

/**
 * Fila de las listas de libros y de ayuda: un título y su subtítulo.
 */
public class Listado {

	private String titulo;
	private String subtitulo;

	public Listado(String titulo, String subtitulo) {
		this.titulo = titulo;
		this.subtitulo = subtitulo;
	}

	public String getTitulo() {
		return this.titulo;
	}

	public String getSubtitulo() {
		return this.subtitulo;
	}

}
