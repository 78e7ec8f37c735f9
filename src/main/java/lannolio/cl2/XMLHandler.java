/*
 * Streams an XML document through SAX callbacks and gathers one chapter's book number, book name,
 * chapter number and verse text into a CapituloParsingXML. startElement and endElement raise and
 * lower boolean flags by element local name, and characters sends each text chunk to the setter
 * whose flag is up. startDocument replaces the result object at the start of each parse, and
 * getParsedData returns whatever was gathered.
 */
package lannolio.cl2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler
{
	// =========================================================== 
	// Fields 
	// =========================================================== 
	private boolean in_item = false; 
	/**
	 * Each flag is true from a matching start tag until the end tag that clears it; characters
	 * reads the flags to pick the target field.
	 */
	private boolean in_num_libro = false; 
	private boolean in_nom_libro = false; 
	private boolean in_num_capitulo = false; 
	private boolean in_cant_versiculos = false; 
	
	/**
	 * startDocument replaces this object, so a handler reused for a second parse does not mix
	 * results from the first.
	 */
	private CapituloParsingXML capitulo_completo = new CapituloParsingXML(); 
	
	
	// =========================================================== 
	// Getter & Setter 
	// =========================================================== 
	public CapituloParsingXML getParsedData()
	{
		return this.capitulo_completo; 
	}
	// =========================================================== 
	// Methods 
	// =========================================================== 
	@Override
	public void startDocument() throws SAXException
	{
		this.capitulo_completo = new CapituloParsingXML(); 
	}
	
	@Override
	public void endDocument() throws SAXException
	{
		// Nothing to do 
	}
	
	/** Gets be called on opening tags like: 
	 * <item>
	 * Can provide attribute(s), when xml is like: 
	 * <item att="something"> 
	 */
	@Override
	public void startElement(String namespaceURI, String localName, 
				String qName, Attributes atts) throws SAXException
	{
		// Only localName is compared; qName and the attributes are ignored.
		if (localName.equals("item"))
		{
			this.in_item = true; 
		}
		if (localName.equals("numero_libro"))
		{
			this.in_num_libro = true; 
		}
		if (localName.equals("nombre_libro"))
		{
			this.in_nom_libro = true; 
		}
		if (localName.equals("numero_capitulo"))
		{
			this.in_num_capitulo = true; 
		}
		if (localName.equals("versiculo1"))
		{
			this.in_cant_versiculos = true; 
		}
	}
	/** Gets be called on closing tags like: 
	 * </item> 
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) 
		throws SAXException
	{
		if (localName.equals("item"))
		{
			this.in_item = false; 
		}
		if (localName.equals("numero_libro"))
		{
			this.in_num_libro = false; 
		}
		if (localName.equals("nombre_libro"))
		{
			this.in_nom_libro = false; 
		}
		if (localName.equals("numero_capitulo"))
		{
			this.in_num_capitulo = false; 
		}
		if (localName.equals("cant_versiculos"))
		{
			this.in_cant_versiculos = false; 
		}
	}
	
	/** Gets be called on the following structure: 
	 * <tag>characters</tag> 
	 */ 
	@Override
	public void characters(char ch[], int start, int length)
	{
		// The flags are tested independently, so if several are up at once, the same chunk goes to
		// each of their setters.
		if (this.in_num_libro)
		{
			this.capitulo_completo.set_num_libro(new String(ch, start, length)); 
		}
		if (this.in_nom_libro)
		{
			this.capitulo_completo.set_nom_libro(new String(ch, start, length)); 
		}
		if (this.in_num_capitulo)
		{
			this.capitulo_completo.set_num_capitulo(new String(ch, start, length)); 
		}
		if (this.in_cant_versiculos)
		{
			String v = new String(ch, start, length);
			// Blank chunks, such as indentation between elements, return early so no empty verse
			// is stored.
			if (v == null || v.trim().equals("")) {
				return; 
			}
			// SAX may split one text node into several chunks, and each non-blank chunk reaches
			// both setters separately.
			this.capitulo_completo.set_versiculos(v); 
			this.capitulo_completo.set_add_list_versiculos(v); 
		}
	}
}
