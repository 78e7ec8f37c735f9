/*
 * Shows one verse picked at random from a fixed table of 39 entries, putting its text and its
 * citation in two labels and letting the user share it or leave. The index i is drawn once when
 * the activity instance is built. Both the labels and the share button read dia[i], so what is
 * shown and what is shared always match. onCreate sets the layout before any findViewById and
 * loads pref before reading the optional font sizes that override the layout's defaults. A banner
 * ad is requested at the end of onCreate.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class Pandevida extends Activity{
    private Button btnVolver;
	private Button btnShare;
	/**
	 * Default shared preferences, assigned in onCreate and read there for the two font-size
	 * settings.
	 */
	SharedPreferences pref;	
	/**
	 * Must stay declared above i: field initializers run in textual order, so placing it below
	 * would leave rand null when i is initialized, and construction would fail with a
	 * NullPointerException.
	 */
	Random rand = new Random();
	/**
	 * nextInt(39) returns 0 to 38, exactly the indices of the 39 entries in dia, so the bound has
	 * to change with the table: an extra entry would never be drawn, and a removed one could cause
	 * ArrayIndexOutOfBoundsException. Because i is drawn per instance, a recreated activity shows
	 * a new verse.
	 */
	int i = rand.nextInt(39); //random para escoger una de las 'x' (número del array) posiciones/versículos
	
	/**
	 * Through get_origen each entry supplies the citation shown in LblOrigen and passed as the
	 * second argument to Social.share; through get_versiculo it supplies the verse text.
	 */
	private Versiculodia[] dia = new Versiculodia[] {
				new Versiculodia("Proverbios 15:13", "El corazón alegre hermosea el rostro; mas por el dolor del corazón el espíritu se abate."),
				new Versiculodia("Proverbios 17:22", "El corazón alegre constituye buen remedio; mas el espíritu triste seca los huesos."),
				new Versiculodia("Juan 16:33", "Estas cosas os he hablado para que en mí tengáis paz. En el mundo tendréis aflicción; pero confiad, yo he vencido al mundo."),
				new Versiculodia("Hechos 27:25", "Por tanto, oh varones, tened buen ánimo; porque yo confío en Dios que será así como se me ha dicho."),
				new Versiculodia("Deuteronomio 31:6", "Esforzaos y cobrad ánimo; no temáis, ni tengáis miedo de ellos, porque Jehová tu Dios es el que va contigo; no te dejará, ni te desamparará."),
				new Versiculodia("Salmos 31:24", "Esforzaos todos vosotros los que esperáis en Jehová, y tome aliento vuestro corazón."),
				new Versiculodia("Nehemías 8:10", "...no os entristezcáis, porque el gozo de Jehová es vuestra fuerza."),
				new Versiculodia("1º Tesalonicenses 5:16-18", "Estad siempre gozosos. Orad sin cesar. Dad gracias en todo, porque esta es la voluntad de Dios para con vosotros en Cristo Jesús."),
				new Versiculodia("Habacuc 3:17-18", "Aunque la higuera no florezca, ni en las vides haya fRutos, aunque falte el producto del olivo, y los labrados no den mantenimiento, y las ovejas sean quitadas de la majada, y no haya vacas en los corrales; con todo, yo me alegraré en Jehová, y me gozaré en el Dios de mi salvación."),
				new Versiculodia("Génesis 2:23", "Dijo entonces Adán: esto es ahora hueso de mis huesos y carne de mi carne; ésta será llamada Varona, porque del varón fue tomada."),
				new Versiculodia("Génesis 2:24", "Por tanto, dejará el hombre a su padre y a su madre, y se unirá a su mujer, y serán una sola carne."),
				new Versiculodia("Proverbios 5:18-19", "Sea bendito tu manantial, y alégrate con la mujer de tu juventud, como cierva amada y graciosa gacela. Sus caricias te satisfagan en todo tiempo, y en su amor recréate siempre."),
				new Versiculodia("Eclesiastés 9:9", "Goza de la vida con la mujer que amas, todos los días de la vida de tu vanidad que te son dados debajo del sol, todos los días de tu vanidad; porque esta es tu parte en la vida, y en tu trabajo con que te afanas debajo del sol."),
				new Versiculodia("Efesios 5:25", "Maridos, amad a vuestras mujeres, así como Cristo amó a la iglesia, y se entregó a sí mismo por ella..."),
				new Versiculodia("Marcos 10:7-8", "Por esto dejará el hombre a su padre y a su madre, y se unirá a su mujer, y los dos serán una sola carne; así que no son ya más dos, sino uno."),
				new Versiculodia("Eclesiastés 7:14", "En el día del bien goza del bien; y en el día de la adversidad considera. Dios hizo tanto lo uno como lo otro, a fin de que el hombre nada halle después de él."),
				new Versiculodia("Rut 1:16-17", "No me ruegues que te deje, y me aparte de ti; porque a dondequiera que tú fueres, iré yo, y dondequiera que vivieres, viviré. Tu pueblo será mi pueblo, y tu Dios mi Dios. Donde tú murieres, moriré yo, y allí seré sepultada..."),
				new Versiculodia("Proverbios 17:17", "En todo tiempo ama el amigo, y es como un hermano en tiempo de angustia."),
				new Versiculodia("Proverbios 18:24", "El hombre que tiene amigos ha de mostrarse amigo; y amigo hay más unido que un hermano."),
				new Versiculodia("Proverbios 19:4", "Las riquezas traen muchos amigos; mas el pobre es apartado de su amigo."),
				new Versiculodia("Juan 15:13", "Nadie tiene mayor amor que este, que uno ponga su vida por sus amigos."),
				new Versiculodia("Proverbios 17:9", "El que cubre la falta busca amistad; mas el que la divulga, aparta al amigo."),
				new Versiculodia("Proverbios 27:9", "El ungüento y el perfume alegran el corazón, y el cordial consejo del amigo, al hombre."),
				new Versiculodia("Proverbios 27:10", "No dejes a tu amigo, ni al amigo de tu padre; ni vayas a la casa de tu hermano en el día de tu aflicción. Mejor es el vecino cerca que el hermano lejos."),
				new Versiculodia("Proverbios 27:17", "Hierro con hierro se aguza; y así el hombre aguza el rostro de su amigo."),
				new Versiculodia("Eclesiastés 4:9-10", "Mejores son dos que uno; porque tienen mejor paga de su trabajo. Porque si cayeren, el uno levantará a su compañero; pero hay del solo! que cuando cayere, no habrá segundo que lo levante."),
				new Versiculodia("Marcos 11:25", "Y cuando estéis orando, perdonad, si tenéis algo contra alguno, para que también vuestro Padre que está en los cielos os perdone a vosotros vuestras ofensas. Porque si vosotros no perdonáis, tampoco vuestro Padre que está en los cielos os perdonará vuestras ofensas."),
				new Versiculodia("Lucas 17:4", "Y si siete veces al día pecare contra ti, y siete veces al día volviere a ti, diciendo: Me arrepiento; perdónale."),
				new Versiculodia("Efesios 4:32", "Antes sed benignos unos con otros, misericordiosos, perdonándoos unos a otros, como Dios también os perdonó a vosotros en Cristo."),
				new Versiculodia("Efesios 4:2", "...con toda humildad y mansedumbre, soportándoos con paciencia los unos a los otros en amor..."),
				new Versiculodia("Mateo 18:21", "Entonces se le acercó Pedro y le dijo: Señor, cuántas veces perdonaré a mi hermano que peque contra mí? Hasta siete? Jesús le dijo: No te digo hasta siete, sino aun hasta setenta veces siete."),
				new Versiculodia("Lucas 6:37-38", "No juzguéis, y no seréis juzgados; no condenéis, y no seréis condenados; perdonad, y seréis perdonados. Dad, y se os dará; medida buena, apretada, remecida y rebosando darán en vuestro regazo; porque con la misma medida con que medís, os volverán a medir."),
				new Versiculodia("Éxodo 20:7", "No tomarás el nombre de Jehová tu Dios en vano; porque no dará por inocente Jehová al que tomare su nombre en vano."),
				new Versiculodia("Éxodo 20:12", "Honra a tu padre y a tu madre, para que tus días se alarguen en la tierra que Jehová tu Dios te da."),
				new Versiculodia("Éxodo 20:13", "No matarás."),
				new Versiculodia("Éxodo 20:14", "No cometerás adulterio. "),
				new Versiculodia("Éxodo 20:15", "No hurtarás."),
				new Versiculodia("Éxodo 20:16", "No hablarás contra tu prójimo falso testimonio. "),
				new Versiculodia("Éxodo 20:17", "No codiciarás la casa de tu prójimo, no codiciarás la mujer de tu prójimo, ni su siervo, ni su criada, ni su buey, ni su asno, ni cosa alguna de tu prójimo.")
				};
	
	@Override	 
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // Must run before setContentView, because Android rejects window features requested after
		 // content has been added.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.pandevida);
	 	
	 	//Referencias a los elementos 'layout'/controles 
	 	btnVolver = (Button)findViewById(R.id.btnVolver);
	 	// Both ids must exist in R.layout.pandevida, since the listeners below are attached to
	 	// whatever findViewById returns.
	 	btnShare = (Button)findViewById(R.id.btnShare);
		//Agregamos las acciones requeridas para los botones
		btnVolver.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {        	
	            // Closes this screen and returns to the activity that started it.
	            finish();
	    	}
		});
		btnShare.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {        	
	            // Passes the citation alone, then the citation plus a space plus the text, for
	            // example "Éxodo 20:13 No matarás.".
	            Social.share(Pandevida.this, dia[i].get_origen(), dia[i].get_origen() + " " + dia[i].get_versiculo());
	    	}
		});		
		// Loaded before the label setup below, which reads the font sizes from it.
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		//cargar el versículo al azar
		TextView versiculo = (TextView)findViewById(R.id.LblVersiculo); 
		versiculo.setText(dia[i].get_versiculo());
		// Sizes are stored as strings, and the default "0" means no preference, so the layout's
		// size is kept. A value such as "18" is parsed to 18.0 and applied as raw pixels, not
		// scaled for screen density. A non-numeric string makes Float.valueOf throw
		// NumberFormatException out of onCreate.
		float tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
		if (tamanoVersiculos != 0) { 
			versiculo.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
		}

		//cargar la cita del versículo al azar
		TextView origen = (TextView)findViewById(R.id.LblOrigen); 
		origen.setText(dia[i].get_origen());
		// The citation label uses the title-size preference rather than the text-size one, with
		// the same "0" default meaning keep the layout size.
		float tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
		if (tamanoTitulo != 0) { 
			origen.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);
		}
		
		//Pub Google Ads
		AdView adview = (AdView) findViewById(R.id.adView1); 
		AdRequest re = new AdRequest();  
		// Asks the Google Ads SDK for live ads rather than test ads.
		re.setTesting(false);  
		adview.loadAd(re);  
		
	}
}
