/*
 * Shows today's and tomorrow's weather for every area found in one XML forecast feed. onCreate
 * binds the views and, when ConnectionManager reports a connection, starts CuacaData. CuacaData
 * downloads and parses the feed into Cuaca off the main thread, then on the main thread fills the
 * city spinner and a map from area description to area. Each spinner selection passes that map and
 * the chosen name to generateStringCuaca. It scans the area's parameters, turns weather codes into
 * labels with getStringCuacaName and into icons with getImageID, and writes two text blocks and
 * two images. Without a connection only a toast appears and nothing is fetched.
 */
package evtarix.bpbd.mobile;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import evtarix.bpbd.mobile.model.Cuaca;
import evtarix.bpbd.mobile.rest.RestClient;
import evtarix.bpbd.mobile.util.ConnectionManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrakiraanCuacaActivity extends AppCompatActivity {

    /**
     * The only source CuacaData reads; the whole document is downloaded again each time the
     * activity is created, with no caching.
     */
    public static final String URL_CUACA_SEKARANG = "http://data.bmkg.go.id/datamkg/MEWS/DigitalForecast/DigitalForecast-JawaTimur.xml";
    /**
     * Ids compared case-insensitively against each parameter id in generateStringCuaca, where each
     * matched id selects one branch of the scan.
     */
    public static final String PARAM_ID_SUHU = "t";
    public static final String PARAM_ID_SUHU_MIN = "tmin";
    public static final String PARAM_ID_SUHU_MAX = "tmax";
    public static final String PARAM_ID_CUACA = "weather";
    public static final String PARAM_ID_ANGIN_CEPAT = "ws";
    public static final String PARAM_ID_ANGIN_ARAH = "wd";
    public static final String PARAM_ID_LEMBAB = "hu";
    public static final String PARAM_ID_LEMBAB_MIN = "humin";
    public static final String PARAM_ID_LEMBAB_MAX = "humax";

    /**
     * Weather codes as they appear in a value's description. Several codes share one label, e.g.
     * "1", "101", "2" and "102" all mean Cerah Berawan. getStringCuacaName and getImageID use the
     * same groupings and must be changed together. Matching is on exact text, so "010" would not
     * match "10".
     */
    public static final String CERAH_KODE = "0";
    public static final String CERAH_KODE2 = "100";
    public static final String CERAH_BERAWAN_KODE = "1";
    public static final String CERAH_BERAWAN_KODE2 = "101";
    public static final String CERAH_BERAWAN_KODE3 = "2";
    public static final String CERAH_BERAWAN_KODE4 = "102";
    public static final String BERAWAN_KODE = "3";
    public static final String BERAWAN_KODE2 = "103";
    public static final String BERAWAN_TEBAL_KODE = "4";
    public static final String BERAWAN_TEBAL_KODE2 = "104";
    public static final String UDARA_KABUR_KODE = "5";
    public static final String ASAP_KODE = "10";
    public static final String KABUT_KODE = "45";
    public static final String HUJAN_RINGAN_KODE = "60";
    public static final String HUJAN_SEDANG_KODE = "61";
    public static final String HUJAN_LEBAT_KODE = "63";
    public static final String HUJAN_LOKAL_KODE = "80";
    public static final String HUJAN_PETIR_KODE = "95";
    public static final String HUJAN_PETIR_KODE2 = "97";

    /**
     * Labels shown on screen as the first line of each forecast block; an unknown code yields an
     * empty label instead of one of these.
     */
    public static final String CERAH = "Cerah";
    public static final String CERAH_BERAWAN = "Cerah Berawan";
    public static final String BERAWAN = "Berawan";
    public static final String BERAWAN_TEBAL = "Berawan Tebal";
    public static final String UDARA_KABUR = "Udara Kabur";
    public static final String ASAP = "ASAP";
    public static final String KABUT = "Kabut";
    public static final String HUJAN_RINGAN = "Hujan Ringan";
    public static final String HUJAN_SEDANG = "Hujan Sedang";
    public static final String HUJAN_LEBAT = "Hujan Lebat";
    public static final String HUJAN_LOKAL = "Hujan Lokal";
    public static final String HUJAN_PETIR = "Hujan Petir";

    /**
     * strXmlCuaca, listKota, detailStsCuaca and detailCuaca are never written. The per-city data
     * lives inside CuacaData instead.
     */
    private String strXmlCuaca = "";
    private String[] listKota = null;
    /**
     * All views are bound in onCreate before CuacaData is started, because onPreExecute and
     * generateStringCuaca write to them without null checks.
     */
    private Spinner spnKota;
    private TextView txtSelectedCity;
    private TextView stsCuacaSekarang;
    private TextView source;
    private TextView stsCuacaBesok;
    private ImageView imgCuacaSekarang;
    private ImageView imgCuacaBesok;
    private StringBuilder detailStsCuaca = new StringBuilder();
    private HashMap<String, Cuaca> detailCuaca = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prakiraan_cuaca);

        // Connectivity is checked only once, at creation; losing the connection later is noticed
        // only through a failed parse in CuacaData.
        ConnectionManager conManager = new ConnectionManager(this);
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle("Prakiraan Cuaca Jawa Timur");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spnKota = (Spinner) findViewById(R.id.spnKota);
        txtSelectedCity = (TextView) findViewById(R.id.txtSelectedCity);
        stsCuacaSekarang = (TextView) findViewById(R.id.stsCuacaSekarang);
        source = (TextView) findViewById(R.id.source);
        stsCuacaBesok = (TextView) findViewById(R.id.stsCuacaBesok);
        imgCuacaSekarang = (ImageView) findViewById(R.id.imgCuacaSekarang);
        imgCuacaBesok = (ImageView) findViewById(R.id.imgCuacaBesok);

        // Without a connection the task is never started, so the spinner stays empty, the status
        // views keep their layout text and there is no retry short of recreating the activity.
        if(!conManager.isConnect()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
        else {
            // A fresh task is created here because an AsyncTask instance can be executed only
            // once; as an inner class it keeps a reference to this activity.
            new CuacaData().execute();
        }
    }

    /**
     * Returns the label of the first code group that contains kodeCuaca, e.g. "61" gives Hujan
     * Sedang, while an unlisted "62" falls through to the empty string. kodeCuaca must not be
     * null, since equalsIgnoreCase is called on it.
     */
    private String getStringCuacaName(String kodeCuaca) {
        if(kodeCuaca.equalsIgnoreCase(CERAH_KODE) || kodeCuaca.equalsIgnoreCase(CERAH_KODE2)) {
            return CERAH;
        }
        else if (kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE) || kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE2) || kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE3) || kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE4)) {
            return CERAH_BERAWAN;
        }
        else if (kodeCuaca.equalsIgnoreCase(BERAWAN_KODE) || kodeCuaca.equalsIgnoreCase(BERAWAN_KODE2)) {
            return BERAWAN;
        }
        else if (kodeCuaca.equalsIgnoreCase(BERAWAN_TEBAL_KODE) || kodeCuaca.equalsIgnoreCase(BERAWAN_TEBAL_KODE2)) {
            return BERAWAN_TEBAL;
        }
        else if (kodeCuaca.equalsIgnoreCase(UDARA_KABUR_KODE)) {
            return UDARA_KABUR;
        }
        else if (kodeCuaca.equalsIgnoreCase(ASAP_KODE)) {
            return ASAP;
        }
        else if (kodeCuaca.equalsIgnoreCase(KABUT_KODE)) {
            return KABUT;
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_RINGAN_KODE)) {
            return HUJAN_RINGAN;
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_SEDANG_KODE)) {
            return HUJAN_SEDANG;
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_LEBAT_KODE)) {
            return HUJAN_LEBAT;
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_LOKAL_KODE)) {
            return HUJAN_LOKAL;
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_PETIR_KODE) || kodeCuaca.equalsIgnoreCase(HUJAN_PETIR_KODE2)) {
            return HUJAN_PETIR;
        }

        // The empty string reaches the screen unchanged, so an unknown code leaves the first line
        // of the block blank.
        return "";
    }

    /**
     * Turns a wind unit token into display text, ignoring case, e.g. "ms" gives "m/s". Unknown
     * tokens give "". generateStringCuaca calls it only after the unit has matched "MS", so there
     * it always yields "m/s".
     */
    private String getUnitKecAngin(String satuan) {
        if(satuan.equalsIgnoreCase("MS")) {
            return "m/s";
        }
        else if(satuan.equalsIgnoreCase("KPH")) {
            return "kph";
        }
        else if(satuan.equalsIgnoreCase("MPH")) {
            return "mph";
        }
        else if(satuan.equalsIgnoreCase("Kt")) {
            return "knot";
        }

        return "";
    }

    /**
     * Picks the icon resource for a weather code, using the night variant from 18:00 to 23:59 of
     * the device's local hour and the day variant otherwise. Example: code "3" at 19:00 gives
     * berawan_pm, and at 06:00 berawan_am. The clock is read on every call, so both icons in one
     * refresh use the current hour, even the one for tomorrow.
     */
    private Integer getImageID(String kodeCuaca) {
        int img;
        Integer imgId;
        DateTime currentTime = new DateTime();
        int hour = currentTime.getHourOfDay();

        // img is a flag: 1 selects the _pm resource and 0 the _am resource in every branch below.
        if( hour >= 18 && hour < 24 ) // 18:00 - 23:59
            img = 1;
        else if ( (hour-24) >= 18 && (hour-24) < 24 )
            img = 1;
        else
            img = 0;

        // Branches follow the same code groups and order as getStringCuacaName, so a label and its
        // icon always agree.
        if(kodeCuaca.equalsIgnoreCase(CERAH_KODE) || kodeCuaca.equalsIgnoreCase(CERAH_KODE2)) {
            if(img!=0){
                imgId = R.mipmap.cerah_pm;
            } else {
                imgId = R.mipmap.cerah_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE) || kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE2) || kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE3) || kodeCuaca.equalsIgnoreCase(CERAH_BERAWAN_KODE4)) {
            if(img!=0){
                imgId = R.mipmap.cerah_berawan_pm;
            } else {
                imgId = R.mipmap.cerah_berawan_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(BERAWAN_KODE) || kodeCuaca.equalsIgnoreCase(BERAWAN_KODE2)) {
            if(img!=0){
                imgId = R.mipmap.berawan_pm;
            } else {
                imgId = R.mipmap.berawan_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(BERAWAN_TEBAL_KODE) || kodeCuaca.equalsIgnoreCase(BERAWAN_TEBAL_KODE2)) {
            if(img!=0){
                imgId = R.mipmap.berawan_tebal_pm;
            } else {
                imgId = R.mipmap.berawan_tebal_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(UDARA_KABUR_KODE)) {
            if(img!=0){
                imgId = R.mipmap.udara_kabur_pm;
            } else {
                imgId = R.mipmap.udara_kabur_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(ASAP_KODE)) {
            if(img!=0){
                imgId = R.mipmap.asap_pm;
            } else {
                imgId = R.mipmap.asap_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(KABUT_KODE)) {
            if(img!=0){
                imgId = R.mipmap.kabut_pm;
            } else {
                imgId = R.mipmap.kabut_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_RINGAN_KODE)) {
            if(img!=0){
                imgId = R.mipmap.hujan_ringan_pm;
            } else {
                imgId = R.mipmap.hujan_ringan_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_SEDANG_KODE)) {
            if(img!=0){
                imgId = R.mipmap.hujan_sedang_pm;
            } else {
                imgId = R.mipmap.hujan_sedang_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_LEBAT_KODE)) {
            if(img!=0){
                imgId = R.mipmap.hujan_lebat_pm;
            } else {
                imgId = R.mipmap.hujan_lebat_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_LOKAL_KODE)) {
            if(img!=0){
                imgId = R.mipmap.hujan_lokal_pm;
            } else {
                imgId = R.mipmap.hujan_lokal_am;
            }
        }
        else if (kodeCuaca.equalsIgnoreCase(HUJAN_PETIR_KODE) || kodeCuaca.equalsIgnoreCase(HUJAN_PETIR_KODE2)) {
            if(img!=0){
                imgId = R.mipmap.hujan_petir_pm;
            } else {
                imgId = R.mipmap.hujan_petir_am;
            }
        } else {
            // Any unrecognised code, including an empty one, gets the day cloudy icon whatever the
            // hour.
            imgId = R.mipmap.berawan_am;
        }

        return imgId;
    }

    /**
     * Builds the text for today and tomorrow for one area and shows it, together with both icons.
     * The method makes one pass over the area's parameters. For each recognised id it walks every
     * timerange and value, keeping the last match it meets for each field, and then formats the
     * fields into fixed lines. Fields that never match stay empty.
     */
    private void generateStringCuaca(HashMap<String, Cuaca.Area> areaCuaca, String namaKota) {
        // Fallback icons used when no weather timerange falls inside today's or tomorrow's window.
        Integer imgIDSekarang = R.mipmap.berawan_am;
        Integer imgIDBesok = R.mipmap.berawan_am;
        // Both blocks start as "-" so that an unknown city shows just a dash; they are emptied
        // only once the area is found.
        StringBuilder res = new StringBuilder("-");
        StringBuilder besok = new StringBuilder("-");
        String cuacaSekarang = "";
        String cuacaBesok = "";
        String tmin = "";
        String tmax = "";
        String tminBesok = "";
        String tmaxBesok = "";
        String humin = "";
        String humax = "";
        String huminBesok = "";
        String humaxBesok = "";
        String kecAngin = "";
        String kecAnginBesok = "";
        String arahAngin = "";
        String arahAnginBesok = "";

        // The hour and dates come from the device's default time zone. The dates use yyyyMMdd so
        // they can be compared as text with each timerange's day value, e.g. today 20240101 and
        // tomorrow 20240102.
        DateTime currentTime = new DateTime();
        int hour = currentTime.getHourOfDay();
        String tanggalHariIni = DateTimeFormat.forPattern("yyyyMMdd").print(currentTime);
        String tanggalBesok = DateTimeFormat.forPattern("yyyyMMdd").print(currentTime.plusDays(1));

        // The lookup key is the area description that CuacaData used for the spinner. A missing
        // key leaves both blocks as "-" and leaves the images untouched.
        if(areaCuaca.get(namaKota)!=null) {
            res.setLength(0);
            besok.setLength(0);

            // When the area has no parameter list, the emptied blocks are still written below, so
            // both text views become blank rather than "-".
            if(areaCuaca.get(namaKota).getParameters()!=null) {

                // The id checks are separate ifs, not else-ifs, but since each parameter has one
                // id at most one branch runs per parameter.
                for( int idxParameter = 0; idxParameter < areaCuaca.get(namaKota).getParameters().size(); idxParameter++) {
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_CUACA)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for(int idxTimerangeCuaca = 0; idxTimerangeCuaca < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimerangeCuaca++) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getValues()!=null) {
                                    for( int idxValueCuaca = 0; idxValueCuaca < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getValues().size(); idxValueCuaca++ ){
                                        // h is the timerange's hour offset and must parse as an
                                        // int. h below 24 counts as today and 24 to 47 as
                                        // tomorrow; 48 and above are ignored. Within each window
                                        // the last range visited with h not past the current hour
                                        // wins. Example at 14:00 with ranges 0, 6, 12, 18, 24, 30,
                                        // 36, 42: today takes 12 (12 <= 14) and tomorrow takes 36
                                        // (36 <= 38). If none qualifies, the label stays empty.
                                        if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getH()) < 24 ) {
                                            if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getH()) <= hour ) {
                                                // The value's description carries the weather code,
                                                // which is passed to both the label and the icon
                                                // mapper so that they stay paired.
                                                cuacaSekarang = getStringCuacaName(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getValues().get(idxValueCuaca).getDescription());
                                                imgIDSekarang = getImageID(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getValues().get(idxValueCuaca).getDescription());
                                            }
                                        } else if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getH()) < 48 ) {
                                            if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getH()) <= (hour + 24) ) {
                                                cuacaBesok = getStringCuacaName(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getValues().get(idxValueCuaca).getDescription());
                                                imgIDBesok = getImageID(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimerangeCuaca).getValues().get(idxValueCuaca).getDescription());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Temperature extremes are picked by the timerange's day, not by h. Only
                    // values whose unit is "C" are kept, formatted as description, degree sign and
                    // unit, e.g. "22" becomes "22°C". If a day has several Celsius values, the
                    // last one wins.
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_SUHU_MIN)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for( int idxTimeRangeSuhuMin = 0; idxTimeRangeSuhuMin < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimeRangeSuhuMin++ ) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues()!=null) {
                                    for(int idxValueSuhuMin = 0; idxValueSuhuMin < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().size(); idxValueSuhuMin++) {
                                        // Days other than today and tomorrow are skipped, so a
                                        // feed issued on an earlier date can leave these fields
                                        // empty.
                                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getDay().equalsIgnoreCase(tanggalHariIni)) {
                                            if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().get(idxValueSuhuMin).getUnit().equalsIgnoreCase("C")) {
                                                tmin = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().get(idxValueSuhuMin).getDescription()+"\u00b0"+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().get(idxValueSuhuMin).getUnit();
                                            }
                                        }
                                        else if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getDay().equalsIgnoreCase(tanggalBesok)) {
                                            if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().get(idxValueSuhuMin).getUnit().equalsIgnoreCase("C")) {
                                                tminBesok = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().get(idxValueSuhuMin).getDescription()+"\u00b0"+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMin).getValues().get(idxValueSuhuMin).getUnit();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_SUHU_MAX)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for( int idxTimeRangeSuhuMax = 0; idxTimeRangeSuhuMax < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimeRangeSuhuMax++ ) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues()!=null) {
                                    for(int idxValueSuhuMax = 0; idxValueSuhuMax < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().size(); idxValueSuhuMax++) {
                                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getDay().equalsIgnoreCase(tanggalHariIni)) {
                                            if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().get(idxValueSuhuMax).getUnit().equalsIgnoreCase("C")) {
                                                tmax = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().get(idxValueSuhuMax).getDescription()+"\u00b0"+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().get(idxValueSuhuMax).getUnit();
                                            }
                                        }
                                        else if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getDay().equalsIgnoreCase(tanggalBesok)) {
                                            if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().get(idxValueSuhuMax).getUnit().equalsIgnoreCase("C")) {
                                                tmaxBesok = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().get(idxValueSuhuMax).getDescription()+"\u00b0"+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeSuhuMax).getValues().get(idxValueSuhuMax).getUnit();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Humidity uses the same day matching but has no unit filter, so every value
                    // for the day overwrites the last. The description and unit are joined with no
                    // separator.
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_LEMBAB_MIN)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for( int idxTimeRangeLembabMin = 0; idxTimeRangeLembabMin < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimeRangeLembabMin++ ) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getValues()!=null) {
                                    for(int idxValueLembabMin = 0; idxValueLembabMin < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getValues().size(); idxValueLembabMin++) {
                                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getDay().equalsIgnoreCase(tanggalHariIni)) {
                                            humin = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getValues().get(idxValueLembabMin).getDescription()+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getValues().get(idxValueLembabMin).getUnit();
                                        }
                                        else if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getDay().equalsIgnoreCase(tanggalBesok)) {
                                            huminBesok = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getValues().get(idxValueLembabMin).getDescription()+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMin).getValues().get(idxValueLembabMin).getUnit();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_LEMBAB_MAX)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for( int idxTimeRangeLembabMax = 0; idxTimeRangeLembabMax < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimeRangeLembabMax++ ) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getValues()!=null) {
                                    for(int idxValueLembabMax = 0; idxValueLembabMax < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getValues().size(); idxValueLembabMax++) {
                                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getDay().equalsIgnoreCase(tanggalHariIni)) {
                                            humax = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getValues().get(idxValueLembabMax).getDescription()+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getValues().get(idxValueLembabMax).getUnit();
                                        }
                                        else if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getDay().equalsIgnoreCase(tanggalBesok)) {
                                            humaxBesok = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getValues().get(idxValueLembabMax).getDescription()+areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeLembabMax).getValues().get(idxValueLembabMax).getUnit();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Wind speed uses the same h windows as the weather code. Only values in unit
                    // "MS" are kept, so other units listed in the same timerange cannot overwrite
                    // the m/s value. Example: "5" becomes "5m/s".
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_ANGIN_CEPAT)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for( int idxTimeRangeAnginCepat = 0; idxTimeRangeAnginCepat < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimeRangeAnginCepat++ ) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues()!=null) {
                                    for(int idxValueAnginCepat = 0; idxValueAnginCepat < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().size(); idxValueAnginCepat++) {
                                        if(Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getH()) < 24) {
                                            if(Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getH()) <= hour ) {
                                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().get(idxValueAnginCepat).getUnit().equalsIgnoreCase("MS")) {
                                                    kecAngin = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().get(idxValueAnginCepat).getDescription()+ getUnitKecAngin(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().get(idxValueAnginCepat).getUnit());
                                                }
                                            }
                                        } else if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getH()) < 48 ) {
                                            if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getH()) <= (hour + 24) ) {
                                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().get(idxValueAnginCepat).getUnit().equalsIgnoreCase("MS")) {
                                                    kecAnginBesok = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().get(idxValueAnginCepat).getDescription()+ getUnitKecAngin(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginCepat).getValues().get(idxValueAnginCepat).getUnit());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Wind direction uses the same h windows and keeps only values in unit "deg",
                    // appending a degree sign, e.g. "90" becomes "90°".
                    if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getId().equalsIgnoreCase(PARAM_ID_ANGIN_ARAH)) {
                        if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges()!=null) {
                            for( int idxTimeRangeAnginArah = 0; idxTimeRangeAnginArah < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().size(); idxTimeRangeAnginArah++ ) {
                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getValues()!=null) {
                                    for(int idxValueAnginArah = 0; idxValueAnginArah < areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getValues().size(); idxValueAnginArah++) {
                                        if(Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getH()) < 24) {
                                            if(Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getH()) <= hour ) {
                                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getValues().get(idxValueAnginArah).getUnit().equalsIgnoreCase("deg")) {
                                                    arahAngin = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getValues().get(idxValueAnginArah).getDescription()+"\u00b0";
                                                }
                                            }
                                        } else if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getH()) < 48 ) {
                                            if( Integer.parseInt(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getH()) <= (hour + 24) ) {
                                                if(areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getValues().get(idxValueAnginArah).getUnit().equalsIgnoreCase("deg")) {
                                                    arahAnginBesok = areaCuaca.get(namaKota).getParameters().get(idxParameter).getTimeranges().get(idxTimeRangeAnginArah).getValues().get(idxValueAnginArah).getDescription()+"\u00b0";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Each block is the label followed by four labelled lines. A missing pair shows
                // only its separator, e.g. "Suhu :  - " when neither temperature matched.
                res.append(cuacaSekarang);
                besok.append(cuacaBesok);
                // Example: tmin "22°C" and tmax "31°C" give "22°C - 31°C".
                String suhuSekarang = tmin + " - " + tmax;
                res.append("\nSuhu : ");
                res.append(suhuSekarang);
                String suhuBesok = tminBesok + " - " + tmaxBesok;
                besok.append("\nSuhu : ");
                besok.append(suhuBesok);
                String kelembapanSekarang = humin + " - " + humax;
                res.append("\nKelembapan : ");
                res.append(kelembapanSekarang);
                String kelembapanBesok = huminBesok + " - " + humaxBesok;
                besok.append("\nKelembapan : ");
                besok.append(kelembapanBesok);
                res.append("\nKecepatan Angin : ");
                res.append(kecAngin);
                besok.append("\nKecepatan Angin : ");
                besok.append(kecAnginBesok);
                res.append("\nArah Angin : ");
                res.append(arahAngin);
                besok.append("\nArah Angin : ");
                besok.append(arahAnginBesok);

                // Icons are loaded only when the area and its parameters exist. Otherwise the
                // views keep whatever image they already had, including one from a previously
                // selected city.
                Glide
                        .with(this)
                        .load(imgIDSekarang)
                        .into(imgCuacaSekarang);
                Glide
                        .with(this)
                        .load(imgIDBesok)
                        .into(imgCuacaBesok);
            }
        }

        // Runs on every path, so the views always show this call's result: the dash, a blank or
        // the full block.
        stsCuacaSekarang.clearComposingText();
        stsCuacaSekarang.setText(res);
        stsCuacaBesok.clearComposingText();
        stsCuacaBesok.setText(besok);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu whose action_home item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action opens MainActivity with CLEAR_TOP, so an existing instance in the task
        // is reused and the activities above it are closed. This activity is then finished as
        // well. Any other item, including the up arrow, goes to the superclass.
        if(item.getItemId() == R.id.action_home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches and parses the feed on a worker thread and builds the spinner on the main thread.
     * Its two fields are written only in onPostExecute. The map then stays in use by the spinner
     * listener for the life of the activity.
     */
    class CuacaData extends AsyncTask<String, Void, Cuaca> {

        /**
         * City names in feed order, used as the spinner's backing array; each index matches the
         * area at the same index.
         */
        private String[] listKotaASync = null;
        /**
         * Area lookup by description; it outlives this method because the selection listener keeps
         * reading it.
         */
        private HashMap<String, Cuaca.Area> detailCuacaSekarangASync = new HashMap<>();

        @Override
        protected void onPreExecute() {
            // Placeholder text shown until the first city selection replaces it, or until the
            // activity finishes on failure.
            stsCuacaSekarang.setText("Mohon tunggu, proses mengambil data...");
            stsCuacaBesok.setText("Mohon tunggu, proses mengambil data...");
        }

        @Override
        protected Cuaca doInBackground(String... strings) {
            // Blocking network read, allowed here because doInBackground runs off the main thread.
            // The returned string goes straight to the parser.
            RestClient restClient = new RestClient(URL_CUACA_SEKARANG);
            String strXmlCuacaNow = restClient.getXmlFromUrl();
            // GSON XML Builder
            XmlParserCreator parserCreator = new XmlParserCreator() {
                @Override
                public XmlPullParser createParser() {
                    try {
                        return XmlPullParserFactory.newInstance().newPullParser(); }
                    catch (Exception e) {
                        throw new RuntimeException(e); }
                }
            };

            GsonXmlBuilder gsonXmlBuilder = new GsonXmlBuilder();
            gsonXmlBuilder.setXmlParserCreator(parserCreator);
            // With same-name lists on, repeated sibling elements such as areas, parameters,
            // timeranges and values are read into lists without needing a wrapping element.
            gsonXmlBuilder.setSameNameLists(true);
            GsonXml gsonXml = gsonXmlBuilder.create();
            // The whole document is parsed into Cuaca at once. A null result, also from a document
            // that cannot be parsed, sends onPostExecute into its failure branch.
            try {
                return gsonXml.fromXml(strXmlCuacaNow, Cuaca.class); }
            catch (JsonParseException e) {
                return null; }
        }

        @Override
        protected void onPostExecute(Cuaca result) {

            if(result != null) {
                // The array and the map are filled in one loop so that the names and keys line up.
                // If two areas share a description, both names appear in the spinner but both
                // resolve to the area stored last.
                listKotaASync = new String[result.getForecast().getAreas().size()];
                for(int a = 0; a < result.getForecast().getAreas().size(); a++) {
                    Cuaca.Area area = result.getForecast().getAreas().get(a);
                    listKotaASync[a] = area.getDescription();
                    detailCuacaSekarangASync.put(area.getDescription(), area);
                }
            }
            else {
                // On failure the user gets a toast and the activity closes. The return stops the
                // adapter from being built with a null array.
                Toast.makeText(getApplicationContext(), "Gagal mendapatkan data cuaca", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            // The custom item layout serves both the closed spinner and its dropdown rows.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                    R.layout.simple_spinner_item_custom, listKotaASync);
            adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom);
            spnKota.setAdapter(adapter);
            // A Spinner also reports its initial selection once an adapter is set, so the first
            // city is shown without any user action.
            spnKota.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The item text is the area description, which is the key into
                    // detailCuacaSekarangASync.
                    String item = adapterView.getItemAtPosition(i).toString();
                    txtSelectedCity.setText(item);
                    generateStringCuaca(detailCuacaSekarangASync, item);
                    // The source line is written only once a city has been shown, so it stays as
                    // the layout's text while loading or after a failure.
                    source.setText("Sumber data : BMKG");
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }
}
