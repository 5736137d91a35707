package unnamed;

public class bProfile0410 extends ProfileStr {

    public static void init(StringTable table) {
        table.putString(1, "Tipo profilo");
        table.putString(2, "Sezioni");
        table.putString(3, "Percorsi");
        table.putString(4, "OK");
        // Keys 5 and 32 carry the same Italian word, while the English table gives them different
        // words. They stay separate keys.
        table.putString(5, "Cancella");
        table.putString(6, "Nome");
        table.putString(7, "Errore");
        table.putString(8, "Il nome deve essere impostato");
        table.putString(9, "Rinomina");
        table.putString(10, "Nome cartella");
        table.putString(11, "Nella cartella selezionata \u00E8 gi\u00E0 presente un materiale con lo stesso nome");
        table.putString(12, "Seleziona oggetti 2D, tasto destro del mouse per uscire");
        table.putString(13, "Seleziona punto base");
        table.putString(14, "Altro angolo del rettangolo");
        table.putString(15, "Errore durante la creazione della sezione");
        table.putString(16, "Errore durante la creazione del percorso");
        table.putString(17, "Impossibile impostare nello stesso layer elementi e cartelle con lo stesso nome.");
        table.putString(18, "Vuoi veramente cancellare ");
        table.putString(19, "percorso: ");
        table.putString(20, "sezione: ");
        table.putString(21, "cartella: ");
        table.putString(22, "Banca profili");
        table.putString(23, "Uscita");
        table.putString(24, "Nome");
        table.putString(25, "Anteprima");
        table.putString(26, "Seleziona profilo nella finestra di bCAD");
        table.putString(27, "Rinomina");
        table.putString(28, "Crea cartella");
        table.putString(29, "Taglia");
        table.putString(30, "Copia");
        // Key 31 keeps the same text as the English table.
        table.putString(31, "Past");
        table.putString(32, "Cancella");
        table.putString(33, "Sposta in alto");
        table.putString(34, "Sposta in basso");
        table.putString(35, "Profili materiali");
        table.putString(36, "Errore durante lettura materiali");
        table.putString(37, "Errore durante lettura profili");
        table.putString(38, "Seleziona pannello rettagolare o formato");
        table.putString(39, "Seleziona percorso per la creazione del profilo");
        table.putString(40, "Seleziona sezione per la creazione del profilo");
        table.putString(41, "Seleziona materiale per la creazione del profilo");
        table.putString(42, "Nome del tipo di profilo");
        table.putString(43, "Codice del tipo di profilo");
        table.putString(44, "Nessun materiale");
        table.putString(45, "Inserimento profili");
        table.putString(46, "Sezione");
        table.putString(47, "Percorso");
        // Key 48 is skipped here too, matching the English table.
        table.putString(49, "Codice");
        table.putString(50, "Materiale");
        table.putString(51, "Assi");
        table.putString(52, "Da vista");
        table.putString(53, "Da banca");
        table.putString(54, "Da tavola");
        table.putString(55, "Da oggetti");
        table.putString(56, "Inserisci");
        table.putString(57, "Contorno");
        table.putString(58, "Seleziona tavola");
        table.putString(59, "Seleziona percorso dalla finestra di bCAD");
        table.putString(60, "Scegli oggetto da editare");
        // Key 61 starts in lower case while 62 is capitalized, though they are otherwise the same
        // text under separate keys.
        table.putString(61, "mantieni precedente");
        table.putString(62, "Mantieni precedente");
        table.putString(63, "Completato");
        // Three literals joined with embedded \n, as in the English entry. The quoted bank name
        // stays in English.
        table.putString(64, "State usando una versione demo dell'applicazione \n"
                + "impossibile salvare le modifiche\n" + "in \"Profiles bank\".");
        table.putString(65, "Questo comando \u00E8 disponibile solo in bCAD Mebel Pro");
        table.putString(66, "Creazione profili");
        table.putString(67, "Ordina in base a selezione?");
        table.putString(68, "Impossibile cancellare la cartella selezionata perch\u00E8 contiene elementi in uso.");
        // Split across two literals joined with +, and the leading space of the second keeps the
        // words apart.
        table.putString(69, "Impossibile cancellare la sezione selezionata perch\u00E8 usata per"
                + " l'impostazione degli assortimenti.");
        table.putString(70, "Rivestimento materiali");
        table.putString(71, "Assortimenti");
        table.putString(72, "Da assortimento");
        table.putString(73, "Da sezione");
        table.putString(74, "Rivestimento");
        table.putString(75, "Seleziona assortimenti per creazione profilo");
        table.putString(76, "Dimensioni d'ingombro");
        // The unit text is identical in both tables.
        table.putString(77, "mm");
    }
}
