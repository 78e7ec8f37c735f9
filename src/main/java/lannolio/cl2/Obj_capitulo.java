/*
 * Holds two parallel tables of 66 entries each, a chapter count and a display name per book, both
 * indexed by the same zero-based book number; for example index 22 gives "Isaías" and 66 chapters.
 */
package lannolio.cl2;

public class Obj_capitulo {

	private int[] capitulos = {50,40,27,36,34,24,21,4,31,24,22,25,29,36,10,13,10,42,150,31,12,8,66,52,5,48,12,14,
			3,9,1,4,7,3,3,3,2,14,4,28,16,24,21,28,16,16,13,6,6,4,4,5,3,6,4,3,1,13,5,5,3,5,1,1,1,22};
	private String[] nombre = {"Génesis", "Éxodo", "Levítico", "Números", "Deuteronomio", "Josué", "Jueces",
			"Rut", "1º de Samuel", "2º de Samuel", "1º de Reyes", "2º de Reyes", "1º de Crónicas", "2º de Crónicas",
			"Esdras", "Nehemías", "Ester", "Job", "Salmos", "Proverbios", "Eclesiastés", "Cantar de los Cantares",
			"Isaías", "Jeremías", "Lamentaciones de Jeremías", "Ezequiel", "Daniel", "Oseas", "Joel", "Amós",
			"Abdías", "Jonas", "Miqueas", "Nahúm", "Habacuc", "Sofonías", "Hageo", "Zacarías", 
			"Malaquías", "Mateo", "Marcos", "Lucas", "Juan", "Los Hechos", "Romanos", 
			"1º de Corintios", "2º de Corintios", "Gálatas", "Efesios", "Filipenses", "Colosenses", 
			"1º de Tesalonicenses", "2º de Tesalonicenses", "1º de Timoteo", "2º de Timoteo", "Tito", "Filemón", 
			"Hebreos", "Santiago", "1º de Pedro", "2º de Pedro", "1º de Juan", "2º de Juan", 
			"3º de Juan", "Judas", "Apocalipsis"};

	/**
	 * Indexes the table directly with no bounds check, so a num_libro outside 0–65 throws
	 * ArrayIndexOutOfBoundsException; getNombre follows the same rule.
	 */
	public int getCapitulos(int num_libro){
		return capitulos[num_libro];
	}

	public String getNombre(int num_libro){
		return nombre[num_libro];
	}
}
