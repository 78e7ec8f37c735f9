/*
 * Holds one Pan de Vida verse: its reference (origen) and its text. Both are fixed at construction
 * and only read afterwards.
 */
package lannolio.cl2;

/**
 * Versículo de Pan de Vida: la cita (origen) y su texto.
 */
public class Versiculodia {

	private String origen;
	private String versiculo;

	public Versiculodia(String origen, String versiculo) {
		this.origen = origen;
		this.versiculo = versiculo;
	}

	public String get_origen() {
		return this.origen;
	}

	public String get_versiculo() {
		return this.versiculo;
	}

}
