/*
 * Configuration screen for the verse widget, started with the id of the widget being placed. It
 * applies the saved title and text font sizes to its preview labels, then marks the result as
 * cancelled, so leaving by Cancel or Back discards the widget. Accept asks MiWidget to store a
 * random verse for that id and refresh it, then returns RESULT_OK carrying the same id so the
 * launcher keeps the widget.
 */
package lannolio.cl2;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class WidgetConfig extends Activity {

	SharedPreferences pref;
	private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.widget_config);
        
        pref = PreferenceManager.getDefaultSharedPreferences(this);
               
        float tamanoTitulo;
        TextView origen = (TextView) findViewById(R.id.LblEtiqueta);
        // The size preferences are strings; "0" keeps the layout size, and any other value is
        // applied in pixels.
        tamanoTitulo = Float.valueOf(pref.getString("prefFontTituloIndice", "0"));
	    if (tamanoTitulo != 0) {
	    	origen.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tamanoTitulo);
	    }
               
	    float tamanoVersiculos;

	    TextView versiculo = (TextView) findViewById(R.id.LblTexto);
	    tamanoVersiculos = Float.valueOf(pref.getString("prefFontTexto", "0"));
	    if (tamanoVersiculos != 0) {
	    	versiculo.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tamanoVersiculos);
	    }
        
        Intent intentOrigen = getIntent();
        Bundle extras = intentOrigen.getExtras();
        // Without the extra the id stays INVALID_APPWIDGET_ID.
        widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
        
        Button btnAceptar = (Button) findViewById(R.id.BtnAceptar);
        Button btnCancelar = (Button) findViewById(R.id.BtnCancelar);
        
        // Set before any button is pressed so that every exit other than Accept reports
        // cancellation.
        setResult(RESULT_CANCELED);
               
        btnCancelar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Guardar un versículo al azar y actualizar el widget
				MiWidget.nuevoVersiculo(WidgetConfig.this, widgetId);

				// Devolvemos el resultado correcto y finalizamos la actividad de configuración
				Intent resultado = new Intent();
				// The widget host expects the same widget id back with RESULT_OK.
				resultado.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				setResult(RESULT_OK, resultado);

				finish();
			}
         });        
    }  
}
