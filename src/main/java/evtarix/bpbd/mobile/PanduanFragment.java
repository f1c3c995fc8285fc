/*
 * Shows one of seven built-in HTML pages inside a WebView, chosen by an integer stored under the
 * key "pos" in the fragment's arguments bundle. onCreate fills seven String fields with complete
 * HTML documents. onCreateView, which the fragment lifecycle always runs after onCreate, then
 * inflates the layout, finds the WebView and loads the matching string. Those fields are the only
 * state the two callbacks share, which is why the strings have to be assigned before the view is
 * built. The attach and detach overrides only forward to the superclass and add no behaviour.
 */
package evtarix.bpbd.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Each instance renders exactly one page, fixed by its arguments bundle. That bundle is read again
 * every time the view is created, so a recreated view always shows the same page as before rather
 * than keeping whatever the WebView last held.
 */
public class PanduanFragment extends Fragment {

    /**
     * Seven HTML documents held per instance. They stay null until onCreate runs, and onCreateView
     * hands them straight to loadData, so reading one before onCreate would pass null to the
     * WebView. Their declaration order here does not match the index numbering used by the switch
     * in onCreateView.
     */
    private String gempa,tsunami,longsor,banjir,gunung,kebakaran,angin;

    /**
     * The framework recreates fragments through this no-argument constructor after a configuration
     * change or process restore, and it restores the arguments bundle separately. That is why the
     * page index travels in getArguments() under "pos" instead of as a constructor parameter,
     * which would be lost on recreation.
     */
    public PanduanFragment() {
        // Required empty public constructor
    }


    /**
     * Runs once per instance before onCreateView, and again on any recreated instance after a
     * restore. It sets every field unconditionally and ignores savedInstanceState, because the
     * page texts are constants and nothing about them needs saving or restoring.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first. Fragment records that it ran and throws an
        // exception if an override of a lifecycle method skips it.
        super.onCreate(savedInstanceState);

        // Each assignment stores a single string literal, so the JVM reuses one interned constant
        // and no text is rebuilt per instance. Every page shares the same shell: a body with
        // justified 12px text and a centred h1 title, followed by h2 sections with paragraphs and
        // ordered lists. Attribute quotes are escaped as \" inside the Java literal. Because
        // loadData is later called with a null encoding, the WebView reads the data as URL-style
        // text, so markup added to any page must avoid raw '#' and '%' characters.
        gempa="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Gempa Bumi</h1><h3>Waspadai Gempa Bumi</h3><h2>Apa itu Gempa Bumi ?</h2><p>Gempa bumi adalah getaran dalam tanah yang disebabkan oleh pergerakan permukan bumi. Episentrum adalah titik dipermukaan bumi, tepat diatas pusat gempa. Hiposentrum berada jauh dalam tanah ditempat batuan pecah dan bergeser untuk pertama kali. Gempa Bumi yang kuat dapat menyebabkan kerusakan besar pada gedung, jembatan, dan bangunan lain. Kerusakan bangunan besar ini dapat menimbulkan korban jiwa.</p><h2>Jenis Gempa Bumi</h2><ol><li>Gempa Bumi Vulkanik Adalah getaran kuat akibat kegiatan gunung berapi.</li><li>Gempa Bumi Tektonik adalah getaran kuat yang diakibatkan oleh patahan bumi, karena pergesekan lempeng samudera atau lempeng bumi. Kebanyakan gempa bumi berasal dari kerak bumi yang tidak jauh dari bawah tanah. Kadang gempa juga bisa terjadi sangat jauh dibawah permukaan bumi.</li></ol><h2>Tanda-tanda terjadinya Gempa</h2><ol><li>Di Dalam Bangunan: semua benda yang tergantung bergoyang dan berjatuhan, misalnya; lampu gantung, pigura, jam dinding, lukisan dan lain-lain. Semua benda yang berdiri atau terletak diatas meja bergeser dan berjatuhan, misalnya; TV, Radio, Jam, Alat Makan, Kompor, dll.</li><li>Di Luar Bangunan; pohon, tiang listrik dan lampu jalan, jembatan serta gedung bergetar, bahkan jika terjadi getaran sangat kuat akan terlihat jelas pada permukaan tanah, dinding bangunan, dan jembatan.</li></ol><h2>Saat Terjadi Gempa Bumi</h2><ol><li>Bila berada di dalam bangunan :<ul><li>Apabila memungkinkan, segera mencari jalan keluar yang aman.</li><li>Bersembunyi dibawah meja, untuk menghindari keruntuhan.</li><li>Hindari berada di dekat lemari, lemari es dan benda-benda yang mungkin bisa rubuh.</li><li>Jangan berlari keluar dengan tergesa-gesa/ panik.</li></ul></li><li>Bila berada di luar bangunan :<ul><li>Hindari bangunan tinggi, jembatan, tiang listrik, papan reklame.</li><li>Jangan mendekati pohon-pohon yang tinggi.</li><li>Mencari tempat terbuka, atau tanah lapang.</li></ul></li></ol><h2>Setelah Terjadi Gempa Bumi</h2><ol><li>Jangan segera masuk ke bangunan setelah terjadi gempa, karena memungkinkan akan terjadi gempa susulan.</li><li>Segera memberikan pertolongan pertama kepada korban gempa.</li><li>Mencari informasi lebih lanjut dari pihak berwenang tentang gempa yang terjadi.</li></ol><h2>Gempa Bumi dapat diikuti Tsunami apabila</h2><ol><li>Getaran yang dirasakan sangat kuat.</li><li>Menimbulkan kerusakan hebat.</li><li>Air laut pasang surut secara drastis dan selang beberapa menit muncul suara gemuruh dari arah laut.</li></ol></body></html>";

        // Assigned second here but shown for index 2 in onCreateView. Its text contains a bare '>'
        // before a temperature value. HTML parsers accept that inside text content, but a bare '<'
        // would start a tag and hide the text that follows it.
        gunung="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Gunung API</h1><h3>Kenali Gejala dan Cara Penyelamatan Bahaya Letusan Gunung Berapi</h3><h2>Mitiagasi Bencana Gunung Berapi</h2><p>Upaya yang dapat dilakukan untuk memperkecil korba jiwa dan kerugian harta benda akibat letusan gunung berapi sebagai berikut:</p><ol><li>Pantuan aktivitas gunung api menggunakan alat pencatat gempa (seismograf) selama 24 jam. Data pantuan harian melaporkan ke kantor Direktorat Vulkanologi dan Mitigasi Bencana Geologi di Bandung menggunakan radio komunikasi SSB. Untuk laporan bulanan disampaikan ke pemda setempat.</li><li>Tanggap Darurat ketika terjadi peningkatan aktivitas gunung berapi oleh DVMG.<ul><li>Mengevakuasi laporan dan data.</li><li>Membentuk Tim Tanggap Darurat.</li><li>Mengirimkan Tim ke lokasi.</li><li>Melakukan pemeriksaan secara terpadu.</li></ul></li><li>Pembuatan peta kawasan rawan bencana berapi. Tujuanya dapat menjelaskan jenis dan sifat bahaya gunung berapi, daerah rawan bencana, arah penyelamatan diri, lokasi pengungsian, dan pos penanggulangan bencana.</li><li>Penyelidikan gunung berapi menggunakan metode Geologi, Geofisika, dan Geokimia. Hasil penyelidikan ini dapat di tampilkan dalam bentuk buku, peta dan dokumen lainnya.</li><li>Petugas melakukan sosialisasi berupa pengiriman informasi kepada Pemda dan penyuluhan langsung kepada masyarakat di sekitar gunung berapi.</li></ol><h2>Bahaya Gunung Berapi</h2><ol><li>Aliran lava adalah magma meleleh ke permukaan bumi melalui lubang kepundan atau rekahan dengan suhu > 1000 C dan dapat merusak segala bentuk infrastruktur.</li><li>Aliran PIROKLASTIK/ Awan Panas adalah aliran material vulkanik yang terdiri atas bantuan berat (padat), ringan (berongga) lava massif dan butiran klastik yang pergerakannya dipengaruhi gravitasi. Aliran ini cenderung mengalir melalui lembah dengan kecepatan 10-100m/ detik pada suhu antara 100-1000 C.</li><li>Jatuhan PIROKLASTIK adalah material yang disemburkan ke udara oleh suatu letusan gunung berapi kemudian jatuh kembali ke permukaan bumi. Material ringan seperti abu dapat tertiup angin sampai jauh puluhan bahkan ribuan kilometer. Akibatnya menimbulkan hujan abu, membahayakan penerbangan, membahayakan saluran pernafasan, dan bisa merobohkan bangunan.</li><li>Gas beracun adalah gas vulkanik yang dapat mematikan seketika apabila terhirup  ke dalam tubuh dalam kosentrasi di atas ambang batas. Karena gas tersebut mengandung CO2, SO2, Rn, H2S, HCI, HF, H2SO4. Umumnya Gas tersebut tidak berwarna dan tidak berbau.</li><li>Longsor Gunung Berapi terjadi akibat lemahnya ikatan bebatuan pada tubuh gunung berapi, dan dorongan energi lutasan yang menyamping.</li><li>Lahar LETUSAN terjadi pada gunung berapi yang mempunyai danau kawah terjadi bersamaan saat letusan. Air bercampur  material lepas gunung berapi mengalir dalam bentuk banjir lahar.</li><li>Lahar HUJAN terjadi akibat endapan material yang diletuskan diangkut oleh hujan menyebabkan banjir, lumpur, panas atau dingin.</li></ol><h2>Persiapan dalam Menghadapi Letusan Gunung Berapi</h2><ol><li>Mengenali daerah tersebut agar bisa menentukan tempat pengungsian yang aman.</li><li>Membuat perencanaan penanganan bencana.</li><li>Mempersiapkan pengungsian jika diperlukan.</li><li>Mempersiatan kebutuhan dasar.</li></ol><h2>Jika Terjadi Letusan Gunung Berapi</h2><ol><li>Menghindari daerah lereng gunung, lembah, dan daerah aliran lahar.</li><li>Jika berada ditempat terbuka, maka lindungi diri dari abu letusan dan awan panas.</li><li>Persiapan diri untuk menghadapi bencana susulan yang akan terjadi.</li><li>Kenakan pakaian seperti baju lengan panjang, celana panjang , topi dan lainya agar tubuh terlindungi.</li><li>Jangan memakai lensa kontak.</li><li>Gunakan Masker atau kain untuk menutupi mulut dan hidung.</li><li>Saat turunya awan panas usahakan untuk menutup wajah dengan kedua belah tangan.</li></ol><h2>Setalah Terjadinya Letusan Gunung Berapi</h2><ol><li>Menghindari wilayah yang terkena hujan abu.</li><li>Membersihkan atap dari timbunan abu agar tidak merusak atau meruntuhkan atap bangunan.</li><li>Menghindari mengendarai mobil di daerah yang terkena hujan abu, sebab bisa merusak mesin motor, rem, pesneling, hingga pengapian.</li></ol><h2>Persiapan Penanganan Bencana oleh Masyarakat</h2><ol><li>Tindakan pencegahan bencana perlu dilakukan oleh pemerintah dan masyarakat agar mengurangi kemungkinan bencana di suatu wilayah.</li><li>Perencanaan dengan baik saat terjadi bencana untuk melakukakan tindakan yang tepat guna dan tepat waktu agar mengurangi korban.</li><li>Mempelajari pencegahan-pencegahan yang dapat dilakukan sebelum terjadi bencana agar mengurangi resiko kerusakan/ korban yang tinggi.</li><li>Menjalin kerjasama yang baik antara masyarakat dengan pemerintah supaya memperlancar proses penanggulangan bencana.</li></ol></body></html>";

        // Loaded for index 1. It uses the same single-literal shell as the other pages, so it can
        // be edited in place without touching the switch.
        tsunami="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Tsunami</h1><h3>Waspadai Ancaman Tsunami</h3><h2>Apa itu Tsunami ?</h2><p>Tsunami adalah gelombang laut yang sangat besar yang disebabkan oleh gempa bumi yang sangat kuat. Sumber gempanya berada di dasar laut dengan kedalaman pusat gempa kurang dari 30 Km.Pemicu utama Tsunami adalah pergerakan vertikal dari permukaan dasar laut. Karena itu mayoritas tsunami berkaitan dengan gempa bumi disekitar daerah penunjang lempeng. Namun Tsunami dapat juga disebabkan oleh longsoran bawah laut, letusan gunung api, bahkan meteor yang jatuh ke bumi.</p><h2>Proses Kejadian Tsunami</h2><p>Gempa Bumi membuat dasar laut merekah. Gempa ini mengakibatkan terjadi gelombang yang sangat besar yang menerpa pantai dan bisa mencapai daratan sejauh 5 Km. Kemudian air laut masuk mengisi lubang perekah sehingga pantau menjadi surut. Akhirnya lubang tengah laut terisi penuh lalu menyemburkan  kelebihan air yang ditelannya ke segala arah termasuk pantai.</p><h2>Terbentuknya Tsunami</h2><p>Gempa Bumi menguncang dasar laut, selanjutnya akan mengguncang air diatasnya. Gelombang Tsunami inilah yang semakin besar ketika mendekati pantai.</p><h2>Tanda-tanda Tsunami</h2><ol><li>Air laut surut secara tiba-tiba.</li><li>Tercium bau garam yang menyengat.</li><li>Munculnya buih-buih dalam jumlah yang banyak.</li><li>Terdengar suara gemuruh sangat keras dilaut.</li><li>Terlihat gelombang tinggi berwarna hitam tebal memanjang digaris cakrawala.</li></ol><h2>Yang Perlu Diingat!</h2><ol><li>Jangan bermukin terlalu dekat dengan daerah pantai.</li><li>Berlarilah ketempat yang lebih tinggi, misalnya bukit, atau dataran tinggi lainnya.</li><li>Berlindung menuju bangunan yang kuat/ kokoh.</li><li>Jika memungkinkan, segera pergi menuju tempat evakuasi terdekat.</li></ol></body></html>";

        // Loaded for index 3. Its nested ul elements sit inside their parent li, which is what
        // makes the sub-lists render indented under that item instead of as separate lists.
        longsor="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Tanah Longsor</h1><h3>Waspadai Tanah Longsor</h3><h2>Bencana Tanah Longsor</h2><p>Tanah longsor sering terjadi di Indonesia, terutama pada musim penghujan. Kejadian bencana ini umumnya terjadi di musim penghujan. Kejadian bencana ini umumnya terjadi di daerah perbukitan. Sehingga banyak yang menimpa masyarakat di daeah kaki bukit serta menghancurkan prasarana  transportasi seperti jalan, jembatan, dan rel kereta api.</p><h2>Upaya Pencegahan</h2><ol><li>Mengenali daerah tempat tinggal sendiri. Jika terdapat ciri-ciri daerah rawan longsor, maka dapat terhindar.</li><li>Perbaiki tata air dan tata guna lahan daerah lereng.</li><li>Tanami daerah lereng dengan tanaman yang sistem perkarangannya dalam (akar tunggang).</li><li>Tutup retakan-retakan yang timbul di atas tebing dengan material lempung untuk mencegah air masuk dalam tanah.</li><li>Selalu waspada pada saat musim hujan  terutama pada saat curah hujan yang tinggi dalam waktu yang lama.</li><li>Waspada terhadap mata air/rembesan dan kejadian longsor skala kecil di sepanjang lereng.</li></ol><h2>Situasi saat Tanah Longsor</h2><ol><li>Bencana tanah longsor umumnya terjadi secara mendadak pada saat atau setelah hujan.</li><li>Kejadian longsor pada umumnya terjadi dengan diikuti suaru gemuruh, disertai gerakan massa tanah/batuan yang meluncur sangat cepat ke bawah bukit menyapu apa yang dilewati.</li></ol><h2>Apa yang dilakukan saat kejadian ?</h2><ol><li>Melakukan evakuasi korban yang tertimbun secara hati-hati, karena panggilan pada timbunan dapat memicu terjadinya longsoran baru.</li><li>Melakukan evakuasi penduduk yang tinggal di daerah bahaya ke tempat penampungan yang aman.</li><li>Mencari sumber-sumber air bersih untuk dimanfaatkan pada daerah penampungan yang aman.</li><li>Segera menghubungi pihak terkait seperti Kepala Desa/Lurah atau Camat sehingga kejadian bencana dapat ditangani dengan segera secara terkoordinasi.</li></ol><h2>Waspadailah!</h2><ol><li>Tumpukan tanah gembur dan lolos air (lempung, lempung pasiran, dan pasir).</li><li>Retakan lengkungan pada lereng atau retakan pada bangunan dan jalan pada saat/ setelah turun hujan.</li><li>Lapisan tanah atau batuan yang miring ke arah luar lereng dan munculnya rembesan air pada lereng.</li></ol><h2>Hal yang dianjurkan!</h2><ol><li>Melapor ke Aparat Desa atau kelurahan setempat.</li><li>Tutup retakan tanah dengan lempung atau material kedap air lainnya.</li><li>Hindari air meresap ke dalam lereng dan atur drainase lereng.<ul><li>Buat parit pengaturan air hujan yang menjauhi lereng.</li><li>Tancapkan bambu-bambu yang dilubangi kedua ujungnya kedalam lereng.</li><li>Apabila rembesan/ aliran air bercampur lumpur muncul semakin deras pada lereng, segera tinggalkan lereng.</li></ul></li></ol><h2>Hal yang tidak dianjurkan!</h2><ol><li>Mendirikan bangunan diatas lereng rawan longsor.</li><li>Mencetak kolam atau sawah irigasi di atas dana pada rawan longsor.</li><li>Melakukan penggalian di sekitar kaki lereng yang rawan longsor.</li><li>Menebang pohon sembarangan pada dan di sekitar lereng yang rawan longsor.</li><li>Tinggal dibawah lereng rawan longsor.</li></ol></body></html>";

        // Loaded for index 4. It contains two consecutive p elements in its first section, and the
        // justified body style applies to each of them.
        banjir="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Banjir</h1><h3>Waspadai Bahaya Banjir</h3><h2>Bencana Banjir</h2><p>Bencana banjir terjadi setiap musim penghujan melanda Indonesia. Berdasarkan nilai kerugian dan frekuensi kejadian bencana banjir terlihat adanya peningkatan yang cukup berarti. Kejadian bencana banjir tersebut sangat dipengaruhi oleh faktor alam berupa curah hujan diatas normal dan adanya pasang naik air laut.</p><p>Selain itu, faktor ulah manusia seperti penggunaan lahan yang tidak tepat (pemukiman di daerah bantaran sungai dan daerah resapan air), penggundulan hutan, pembuangan sampah, ke dalam sungai dan lain-lain.</p><h2>Kenali Penyebab Banjir</h2><ol><li>Curah hujan tinggi.</li><li>Permukaan tanah lebih rendah dibandingkan muka air laut.</li><li>Terletak pada suatu cekungan yang dikelilingi perbukitan dengan pengaliran air keluar sempit.</li><li>Banyak pemukiman yang dibangun pada dataran sepanjang sungai.</li><li>Aliran sungai tidak lancar akibat banyaknya sampah serta bangungan pinggir sungai.</li><li>Kurangnya tutupan lahan di daerah hulu sungai.</li></ol><h2>Mengurangi Dampak Banjir</h2><ol><li>Penataan daerah aliran sungai secara terpadu dan sesuai fungsi lahan.</li><li>Pembangunan sistem pemantauan dan peringatan dini pada bagian sungai yang sering menimbulkan banjir.</li><li>Tidak membangun rumah dan pemukiman di bantaran sungai serta daerah banjir.</li><li>Tidak membuang sampah ke dalam sungai. Mengadakan program pengerukan sungai.</li><li>Pemasangan pompa untuk daerah yang lebih rendah dari permukaan air laut.</li><li>Program penghijauan daerah hulu sungai harus selalu dilaksanakan serta mengurangi aktifitas dibagian rawan banjir.</li></ol><h2>Saat Terjadi Banjir</h2><ol><li>Matikan aliran listrik di bawah rumah atau hubungi PLN untuk mematikan aliran listrik di wilayah yang terkena bencana.</li><li>Mengungsi ke daerah yang aman sedini mungkin saat genangan air masih memungkinkan untuk disebrangi.</li><li>Hindari berjalan di dekat saluran air untuk menghindari terseret arus banjir.</li><li>Segera mengamankan barang-barang berharga ke tempat yang lebih tinggi.</li><li>Jika air terus meninggi hubungi instansi yang terkait dengan penanggulangan bencana seperti Kantor Kepala Desa, Lurah, atupun Camat.</li></ol><h2>Setelah Terjadi Banjir</h2><ol><li>Secepatnya membersihkan rumah, dimana lantai pada umumnya tertutup lumpur dan gunakan antiseptik untuk membunuh kuman penyakit.</li><li>Mencari dan mempersiapkan air bersih untuk menghindari terjangkitnya penyakit diare yang sering berjangkit setelah kejadian banjir.</li></ol><h2>Langkah-langkah Pencegahan Banjir</h2><ol><li>Menjaga kebersihan lingkungan.</li><li>Tanam pohon di sepanjang aliran sungai.</li><li>Bersihkan lingkungan air secara berkala.</li></ol></body></html>";

        // Loaded for index 5. Its list items wrap their descriptions in p elements inside li, so
        // each item renders as a heading-like first line followed by a paragraph.
        kebakaran="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Kebakaran</h1><h3>Awas Kebakaran</h3><h2>Bencana Kebakaran</h2><p>Kebakaran merupakan bencana yang lebih banyak disebabkan oleh kelalaian manusi (human error). Hal ini berdampak pada kerugian harta benda, stagnasi atau terhentinya usaha, terhambatnya perekonomian dan pemerintah bahkan korban jiwa. Data menunjukkan kejadian kebakaran yang menimpa bangunan perumahan/ pemukiman penduduk pada umumnya terbakar habis karena menggunakan bahan/ elemen yang mudah terbakar. Sedangkan pada bangunan gedung dengan rangka beton masih meninggalkan sisa rangka fisik. Bahaya kebakaran bisa terjadi dan akan terjadi kapan saja, dimana saja. Bahkan di hutan, perumahan, kantor-kantor dan gedung tinggi.</p><h2>Pengenalan Kelas-kelas Kebakaran</h2><p>Kebakaran di Indonesia dibagi mejadi tiga kelas, yaitu:</p><ol><li>Kelas A<p>Kebakaran yang disebabkan oleh benda-benda padat, misalnya; kertas, kayu, plastik, karet, busa dan lain-lainya. Media pemadaman menggunakan air, pasir, karung goni dibasahi, dan alat pemadam kebakaran (APAR) atau racun api tepung kimia kering.</p></li><li>Kelas B<p>Kebakaran yang disebabkan oleh cairan kimia yang mudah terbakar, misalnya: bensin, solar, minyak tanah, spirtus, alkohol dan lain-lainya. Media pemadaman menggunakan pasir dan alat pemadam kebakaran (APAR) atau racun api tepung kimia kering. Dilarang memakai air untuk jenis ini karena berat jenis air lebih tinggi dari berat jenis bahan-bahan diatas.</p></li><li>Kelas C<p>Kebakaran yang disebabkan oleh aliran listrik. Media pemadaman menggunakan alat pemadam kebakaran (APAR) atau racun api tepung kimia kering. Matikan dulu sumber listrik supaya aman dalam memadamkan kebakaran.</p></li></ol><h2>Petunjuk Pencegahan Bahaya Kebakaran</h2><ol><li>PERHATIKAN INSTALLASI LISTRIK<p>Periksa secara berskala  instalasi listrik di rumah. Apabila ada kabel rapuh, sambungan atau stop kontak yang aus atau tidak rapat segera mengganti dengan yang baru.</p></li><li>PERIKSA KONDISI DAPUR<p>Periksa kondisi tungku masak (baik kompir minyak maupun kompor gas, selang, tabung, dll). Segera mengganti apabila ada komponen yang rapuh atau bocor.</p></li><li>TEMPATKAN BAHAN-BAHAN YANG MUDAH TERBAKAR PADA  RUANGAN KHUSUS<p>Bahan-bahan yang mudah terbakar tidak ditempatkan bercampur dengan bahan yang dapat menimbulkan reaksi kebakaran.</p></li></ol><h2>Hindari!!</h2><ol><li>Penggunaan peralatan listrik melebihi beban kapasitas meter listrik.</li><li>Pemasangan instalasi listrik yang terlalu banyak sambungan (dengan isolasi) di rumah. Apabila terkena panas listrik mudah memuai dan mengelupas.</li><li>Pada saat lampu padam, jangan letakkan lilin dekat dengan bahan yang mudah terbakar seperti kasur, kain, kayu, dan lain-lainya.</li><li>Hindari peralatan dan bahan yang mudah terbakar dari jangkuan anak-anak.</li></ol><h2>Siapkah Kita jika terjadi Kebakaran?!</h2><ol><li>Tersedianya bangunan lebih dari 4 lantai lift dan tangga kebakaran.</li><li>Persiapan reservoir harus selalu terisi air minimal untuk kebutuhan pemadaman selama 45 menit.</li><li>Siapkan jalan keluar darurat.</li></ol></body></html>";

        // Loaded for index 6, the highest index the switch recognises. Any value above 6 falls
        // through to the default branch instead of reaching this page.
        angin="<html><head></head><body style=\"text-align:justify;font-size: 12px;\"><h1 style=\"text-align:center;\">Angin Topan</h1><h3>Waspadai Ancaman Angin Topan</h3><h2>Apa itu angin topan ?</h2><p>Angin Topan adalah Angin kencang atau badai besar yang sangat kuat dengan pusaran angin dengan kecepatan 120 Km/ jam atau lebih. Angin Topan bergerak mengaduk laut dibawahnya dan menyebabkan gelombang besar yang sangat kuat.</p><p>Dipusat badai, mata angin ribut yang bertekanan rendah membentuk kubah air yang cukup tinggi. Ketika seluruh bagian itu bergerak mendorong gelombang badai yang besar di depannya. Akhirnya gelombang itu menyebabkan banjir di daratan.</p><h2>Tanda-tanda akan terjadinya angin topan</h2><ol><li>Terlihat gumpalan awan gelap, besar dan tinggi.</li><li>Petir dan guruh terlihat dari kejauhan.</li><li>Terdengar suara gemuruh dari kejauhan.</li></ol><p>Ketika angin topan terbentuk, uap air terangkat dari lautan dan membentuk dinding awan yang tebal. Angin kencang yang berputar disekitar yang tenang, bersih dari awan, bertekanan rendah, disebut mata angin topan.</p><h2>Hal yang perlu dilakukan saat kejadian</h2><ol><li>Bila berada di dalam rumah:<ul><li>Bawa masuk barang-barang kedalam rumah, agar tidak terbawa angin.</li><li>Tutup jendela dan pintu lalu kunci.</li><li>Semua aliran listrik dan peralatan elektronik harap dimatikan.</li><li>Mencari informasi dari pihak yang berwenang untuk mendapatkan informasi terbaru dan petunjuk-petunjuk lain.</li></ul></li><li>Bila berada di luar rumah:<ul><li>Segara masuk ke dalam rumah atau bangunan yang kokoh.</li><li>Jika terasa petir akan menyabar, maka segera membungkuk, duduk, dan peluk lutut ke dada.</li><li>Jangan tiarap di atas tanah.</li><li>Hindari bangunan yang tinggi, tiang listrik, papan reklame dan sebagainya.</li></ul></li></ol><h2>Hal yang perlu setelah kejadian</h2><ol><li>Memastikan tidak ada anggota keluarga yang cedera.</li><li>Bila jatuh korban, segera berikan pertolongan darurat.</li><li>Laporkan segera kepada yang berwenang jika ada kerusakan yang berhubungan dengan listrik, gas, dan kerusakan lainnya.</li><li>Jika dalam perjalanan, maka teruskan kembali dengan berhati-hati.</li></ol></body></html>";
    }

    /**
     * Called each time the fragment's view is built, always after onCreate, so the fields are
     * already filled. The WebView is reloaded from those fields on every call rather than keeping
     * its previous page. inflate gets false as its third argument because the fragment manager
     * adds the returned view to container itself; passing true would return the container and
     * attach the view twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_panduan, container, false);

        // getArguments() returns null when no bundle was set, and in that case this line throws
        // NullPointerException, so every instance needs a bundle before its view is created.
        // getInt returns 0 when the key is missing, which picks the same page as index 0. For
        // example, a bundle with "pos" = 4 loads banjir, while an empty bundle loads gempa.
        final int position = getArguments().getInt("pos");

        // The inflated layout must contain a WebView with the id content. A view of a different
        // type fails the cast with ClassCastException, and a missing id leaves webView null, so
        // the first loadData call below throws.
        WebView webView=(WebView)view.findViewById(R.id.content);

        // Maps each index to a page: 0 gempa, 1 tsunami, 2 gunung, 3 longsor, 4 banjir, 5
        // kebakaran, 6 angin. This numbering differs from the field order, so adding or reordering
        // a page means changing this switch and every place that writes "pos" together. Every
        // branch passes the MIME type with a UTF-8 charset so that non-ASCII text decodes
        // correctly, and passes null as the encoding so the data is not treated as base64.
        switch (position){
            case 0:
                webView.loadData(gempa,"text/html; charset=UTF-8", null);
                break;
            case 1:
                webView.loadData(tsunami,"text/html; charset=UTF-8", null);
                break;
            case 2:
                webView.loadData(gunung,"text/html; charset=UTF-8", null);
                break;
            case 3:
                webView.loadData(longsor,"text/html; charset=UTF-8", null);
                break;
            case 4:
                webView.loadData(banjir,"text/html; charset=UTF-8", null);
                break;
            case 5:
                webView.loadData(kebakaran,"text/html; charset=UTF-8", null);
                break;
            case 6:
                webView.loadData(angin,"text/html; charset=UTF-8", null);
                break;
            // Negative values and anything from 7 upward fall back to the gempa page rather than
            // leaving the WebView blank. For example, pos = 9 shows the same page as pos = 0.
            default:
                webView.loadData(gempa,"text/html; charset=UTF-8", null);
                break;

        }


        // The WebView loads its content asynchronously, so the returned view can still be blank
        // for a moment when the fragment first appears on screen.
        return view;
    }

    /**
     * Adds nothing beyond the superclass. The super call is still mandatory, because Fragment
     * throws an exception when an override skips it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Only forwards to the superclass, whose call is required for the same reason as in onAttach.
     * No state is released here; the page strings remain in their fields until the instance itself
     * is discarded.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

}
