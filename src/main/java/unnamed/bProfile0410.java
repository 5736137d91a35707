package unnamed;

public class bProfile0410 extends ProfileStr {

    public static void init(StringTable table) {
        table.putString(ID_BANK_CAP, "Tipo profilo");
        table.putString(ID_SECTION_CAP, "Sezioni");
        table.putString(ID_PATH_CAP, "Percorsi");
        table.putString(ID_OK, "OK");
        // Keys 5 and 32 carry the same Italian word, while the English table gives them different
        // words. They stay separate keys.
        table.putString(ID_CANCEL, "Cancella");
        table.putString(ID_DESIGNATION, "Nome");
        table.putString(ID_ERR_CAP, "Errore");
        table.putString(ID_ERR_TEXT, "Il nome deve essere impostato");
        table.putString(ID_RENAME_CAP, "Rinomina");
        table.putString(ID_FOLDER_CAP, "Nome cartella");
        table.putString(ID_ITEM_EXIST, "Nella cartella selezionata \u00E8 gi\u00E0 presente un materiale con lo stesso nome");
        table.putString(ID_SEL_OBJ, "Seleziona oggetti 2D, tasto destro del mouse per uscire");
        table.putString(ID_GET_POINT, "Seleziona punto base");
        table.putString(ID_ANOTHER_C, "Altro angolo del rettangolo");
        table.putString(ID_ERR_SEC_CR, "Errore durante la creazione della sezione");
        table.putString(ID_ERR_PATH_CR, "Errore durante la creazione del percorso");
        table.putString(ID_PROF_ITEM_SAME_NAME, "Impossibile impostare nello stesso layer elementi e cartelle con lo stesso nome.");
        table.putString(ID_REMOVE, "Vuoi veramente cancellare ");
        table.putString(ID_PATH, "percorso: ");
        table.putString(ID_SECTION, "sezione: ");
        table.putString(ID_FOLDER, "cartella: ");
        table.putString(ID_CAPTION, "Banca profili");
        table.putString(ID_EXIT, "Uscita");
        table.putString(ID_NAME, "Nome");
        table.putString(ID_PREVIEW, "Anteprima");
        table.putString(ID_SEL_PROFILE, "Seleziona profilo nella finestra di bCAD");
        table.putString(ID_RENAME, "Rinomina");
        table.putString(ID_CREATE_FOLDER, "Crea cartella");
        table.putString(ID_CUT, "Taglia");
        table.putString(ID_COPY, "Copia");
        // Key 31 keeps the same text as the English table.
        table.putString(ID_PAST, "Past");
        table.putString(ID_DELETE, "Cancella");
        table.putString(ID_MOVE_UP, "Sposta in alto");
        table.putString(ID_MOVE_DW, "Sposta in basso");
        table.putString(ID_PROFILE_MAT, "Profili materiali");
        table.putString(ID_ERR_READ_MAT, "Errore durante lettura materiali");
        table.putString(ID_ERR_READ_PROF, "Errore durante lettura profili");
        table.putString(ID_SEL_BOARD, "Seleziona pannello rettagolare o formato");
        table.putString(ID_SEL_PROF_PATH, "Seleziona percorso per la creazione del profilo");
        table.putString(ID_SEL_PROF_SEC, "Seleziona sezione per la creazione del profilo");
        table.putString(ID_SEL_PROF_MAT, "Seleziona materiale per la creazione del profilo");
        table.putString(ID_SEL_PROF_NAME, "Nome del tipo di profilo");
        table.putString(ID_SEL_PROF_CODE, "Codice del tipo di profilo");
        table.putString(ID_NO_MAT, "Nessun materiale");
        table.putString(ID_INS_CAPTION, "Inserimento profili");
        table.putString(ID_SECTION_LBL, "Sezione");
        table.putString(ID_PATH_LBL, "Percorso");
        // Key 48 is skipped here too, matching the English table.
        table.putString(ID_CODE, "Codice");
        table.putString(ID_MATERIAL, "Materiale");
        table.putString(ID_AXES, "Assi");
        table.putString(ID_BY_VIEW, "Da vista");
        table.putString(ID_FROM_BANK, "Da banca");
        table.putString(ID_BY_PANEL, "Da tavola");
        table.putString(ID_BY_OBJ, "Da oggetti");
        table.putString(ID_INSERT, "Inserisci");
        table.putString(ID_CONTOUR, "Contorno");
        table.putString(ID_SEL_BOARD_BUT, "Seleziona tavola");
        table.putString(ID_SEL_PATH_BUT, "Seleziona percorso dalla finestra di bCAD");
        table.putString(ID_SEL_EDIT_OBJ, "Scegli oggetto da editare");
        // Key 61 starts in lower case while 62 is capitalized, though they are otherwise the same
        // text under separate keys.
        table.putString(ID_KEEP_PREV_PATH, "mantieni precedente");
        table.putString(ID_KEEP_PREV_SEC, "Mantieni precedente");
        table.putString(ID_READY, "Completato");
        // Three literals joined with embedded \n, as in the English entry. The quoted bank name
        // stays in English.
        table.putString(ID_DEMO_MSG, "State usando una versione demo dell'applicazione \n"
                + "impossibile salvare le modifiche\n" + "in \"Profiles bank\".");
        table.putString(ID_PRO_MSG, "Questo comando \u00E8 disponibile solo in bCAD Mebel Pro");
        table.putString(ID_EDIT_CAPTION, "Creazione profili");
        table.putString(ID_SORT_SUBFOLDER, "Ordina in base a selezione?");
        table.putString(ID_USEABLE_FOLDER, "Impossibile cancellare la cartella selezionata perch\u00E8 contiene elementi in uso.");
        // Split across two literals joined with +, and the leading space of the second keeps the
        // words apart.
        table.putString(ID_USEABLE_SEC, "Impossibile cancellare la sezione selezionata perch\u00E8 usata per"
                + " l'impostazione degli assortimenti.");
        table.putString(ID_PROF_COVER, "Rivestimento materiali");
        table.putString(ID_ASSORTMENT, "Assortimenti");
        table.putString(ID_SEC_BY_A, "Da assortimento");
        table.putString(ID_SEC_BY_SEC, "Da sezione");
        table.putString(ID_COVER_MAT, "Rivestimento");
        table.putString(ID_SEL_PROF_A, "Seleziona assortimenti per creazione profilo");
        table.putString(ID_OVERALL_SIZE, "Dimensioni d'ingombro");
        // The unit text is identical in both tables.
        table.putString(ID_MM, "mm");
    }
}
