/*
 * Shows a verse on a home-screen widget and replaces it with a random one when the widget's button
 * is pressed. The text is stored in the "WidgetPrefs" preferences under "msg_" plus the widget id,
 * so the system's periodic onUpdate and the button's broadcast both redraw from that one stored
 * value. nuevoVersiculo fetches a verse from BibliaSQLiteHelper, stores it and then calls
 * actualizarWidget. actualizarWidget rebuilds the RemoteViews and points the button back at this
 * receiver, using the custom ACTUALIZAR action and the widget id as an extra. Each later press
 * then travels through onReceive and on to nuevoVersiculo.
 */
package lannolio.cl2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RemoteViews;

/**
 * Widget de escritorio: muestra el versículo que WidgetConfig guardó y, con BtnActualizar, otro
 * al azar de los libros 19 a 21.
 */
public class MiWidget extends AppWidgetProvider {

	/**
	 * Custom action that the button's PendingIntent carries. onReceive uses it to tell a refresh
	 * request apart from the standard widget broadcasts.
	 */
	public static final String ACTUALIZAR = "lannolio.cl2.ACTUALIZAR_WIDGET";

	/**
	 * Redraws every widget id passed in from its stored text. It fetches no new verse, so a widget
	 * with nothing stored shows an empty label.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {
			actualizarWidget(context, appWidgetManager, appWidgetIds[i]);
		}
	}

	/**
	 * Only the custom action is handled here. All other broadcasts go to the superclass, which
	 * dispatches them to onUpdate and the other standard callbacks.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTUALIZAR.equals(intent.getAction())) {
			nuevoVersiculo(context, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
		} else {
			super.onReceive(context, intent);
		}
	}

	// Guarda para el widget un versículo al azar de los libros 19 a 21 y lo muestra
	public static void nuevoVersiculo(Context context, int widgetId) {
		// The database is opened only long enough to read one row and is closed before the
		// preferences are written.
		BibliaSQLiteHelper usdbh = new BibliaSQLiteHelper(context, null);
		SQLiteDatabase db = usdbh.getReadableDatabase();
		String[] versiculo_widget = usdbh.get_versiculo_widget(db);
		db.close();

		SharedPreferences.Editor editor = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE).edit();
		// Element 1 of the row is used as the heading and element 4 as the verse, with its line
		// breaks flattened to spaces. The result has the form "Salmos:" followed by a newline and
		// "23:1 ...".
		editor.putString("msg_" + widgetId, versiculo_widget[1] + ":\n" + versiculo_widget[4].replace("\n", " "));
		// commit() writes synchronously, so the actualizarWidget call below reads the new text and
		// not the previous one.
		editor.commit();

		actualizarWidget(context, AppWidgetManager.getInstance(context), widgetId);
	}

	/**
	 * Sets the label from the stored text, or empty when none is stored. It then wires the button
	 * and pushes the views to this widget only.
	 */
	public static void actualizarWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
		SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
		RemoteViews controles = new RemoteViews(context.getPackageName(), R.layout.miwidget);
		controles.setTextViewText(R.id.LblMsg, prefs.getString("msg_" + widgetId, ""));

		// El botón pide al widget un versículo nuevo
		Intent intent = new Intent(context, MiWidget.class);
		intent.setAction(ACTUALIZAR);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// The widget id is used as the request code so each widget gets its own PendingIntent.
		// Otherwise two widgets would share one and refresh with the same id. FLAG_UPDATE_CURRENT
		// replaces the extras of an existing one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		controles.setOnClickPendingIntent(R.id.BtnActualizar, pendingIntent);

		// The views must be handed to the manager to take effect; building the RemoteViews alone
		// changes nothing on screen.
		appWidgetManager.updateAppWidget(widgetId, controles);
	}
}
