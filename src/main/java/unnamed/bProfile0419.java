/*
 * Fills a StringTable with the Russian-language texts of the profile tools: dialog captions,
 * button labels, prompts for picking objects in the drawing window, and error and confirmation
 * messages. The single static init method writes each text under an integer id with putString.
 * Code that later reads by id gets these texts. The class keeps no state of its own, and its only
 * effect is on the table it is given.
 */
package unnamed;

public class bProfile0419 extends ProfileStr {
    /**
     * Expects a non-null table and writes ids in ascending order. Several texts repeat under two
     * ids, for example 6 and 24, 9 and 27, and 31 and 56, so each of those ids can be reworded on
     * its own without affecting its twin.
     */
    public static void init(StringTable stringTable) {
        stringTable.putString(ID_BANK_CAP, "Типы профилей");
        stringTable.putString(ID_SECTION_CAP, "Сечения");
        stringTable.putString(ID_PATH_CAP, "Пути");
        stringTable.putString(ID_OK, "ОК");
        stringTable.putString(ID_CANCEL, "Отмена");
        stringTable.putString(ID_DESIGNATION, "Наименование");
        stringTable.putString(ID_ERR_CAP, "Ошибка");
        stringTable.putString(ID_ERR_TEXT, "Необходимо ввести наименование.");
        stringTable.putString(ID_RENAME_CAP, "Переименовать");
        stringTable.putString(ID_FOLDER_CAP, "Наименование папки");
        stringTable.putString(ID_ITEM_EXIST, "В выбранной папке элемент (папка) с таким наименованием уже существует");
        stringTable.putString(ID_SEL_OBJ, "Выберите двухмерные объекты, правая кнопка мыши для выхода");
        stringTable.putString(ID_GET_POINT, "Выберите базовую точку");
        stringTable.putString(ID_ANOTHER_C, "Другой угол прямоугольника");
        stringTable.putString(ID_ERR_SEC_CR, "Ошибка создания сечения");
        stringTable.putString(ID_ERR_PATH_CR, "Ошибка создания пути");
        stringTable.putString(ID_PROF_ITEM_SAME_NAME, "На одном уровне нельзя разместить профиль и папку с одним наименованием");
        // Ends with a trailing space, and ids 19 to 21 end with a colon and a space, so these
        // pieces read correctly only when joined with other text. Edits should keep that spacing.
        stringTable.putString(ID_REMOVE, "Вы действительно хотите удалить ");
        stringTable.putString(ID_PATH, "путь: ");
        stringTable.putString(ID_SECTION, "сечение: ");
        stringTable.putString(ID_FOLDER, "папку: ");
        stringTable.putString(ID_CAPTION, "Банк профилей");
        stringTable.putString(ID_EXIT, "Выход");
        stringTable.putString(ID_NAME, "Наименование");
        stringTable.putString(ID_PREVIEW, "Просмотр");
        stringTable.putString(ID_SEL_PROFILE, "Выбрать профиль в окне bCAD");
        stringTable.putString(ID_RENAME, "Переименовать");
        stringTable.putString(ID_CREATE_FOLDER, "Создать папку");
        stringTable.putString(ID_CUT, "Вырезать");
        stringTable.putString(ID_COPY, "Копировать");
        stringTable.putString(ID_PAST, "Вставить");
        stringTable.putString(ID_DELETE, "Удалить");
        stringTable.putString(ID_MOVE_UP, "Переместить вверх");
        stringTable.putString(ID_MOVE_DW, "Переместить вниз");
        stringTable.putString(ID_PROFILE_MAT, "Материалы профилей");
        stringTable.putString(ID_ERR_READ_MAT, "Ошибка чтения банка материалов");
        stringTable.putString(ID_ERR_READ_PROF, "Ошибка чтения банка профилей");
        stringTable.putString(ID_SEL_BOARD, "Выберите прямоугольную или фигурную панель");
        stringTable.putString(ID_SEL_PROF_PATH, "Выберите путь для построения профиля");
        stringTable.putString(ID_SEL_PROF_SEC, "Выберите сечение для построения профиля");
        stringTable.putString(ID_SEL_PROF_MAT, "Выберите материал для построения профиля");
        stringTable.putString(ID_SEL_PROF_NAME, "Введите наименование профиля");
        stringTable.putString(ID_SEL_PROF_CODE, "Введите код профиля");
        stringTable.putString(ID_NO_MAT, "Отсутствует");
        stringTable.putString(ID_INS_CAPTION, "Вставка профилей");
        stringTable.putString(ID_SECTION_LBL, "Сечение");
        stringTable.putString(ID_PATH_LBL, "Путь");
        // Ids jump here from 47 to 49, so id 48 gets no text from this method. The Latvian set
        // skips it as well.
        stringTable.putString(ID_CODE, "Код");
        stringTable.putString(ID_MATERIAL, "Материал");
        stringTable.putString(ID_AXES, "Оси");
        stringTable.putString(ID_BY_VIEW, "По виду");
        stringTable.putString(ID_FROM_BANK, "Из банка");
        stringTable.putString(ID_BY_PANEL, "По панели");
        stringTable.putString(ID_BY_OBJ, "По объектам");
        stringTable.putString(ID_INSERT, "Вставить");
        stringTable.putString(ID_CONTOUR, "Контур");
        stringTable.putString(ID_SEL_BOARD_BUT, "Выберите панель");
        stringTable.putString(ID_SEL_PATH_BUT, "Выберите путь в окне bCAD");
        stringTable.putString(ID_SEL_EDIT_OBJ, "Укажите объект для редактирования");
        stringTable.putString(ID_KEEP_PREV_PATH, "Оставить предыдущий");
        stringTable.putString(ID_KEEP_PREV_SEC, "Оставить предыдущее");
        stringTable.putString(ID_READY, "Готово");
        // The only multi-line text in this set. Its two embedded newlines break it into three
        // lines, and the quotes around the bank name are escaped inside the Java literal.
        stringTable.putString(ID_DEMO_MSG, "Вы пользуетесь демонстрационной версией \n"
                                  + "В данной версии невозможно сохранить изменения\n"
                                  + "внесённые в \"Банк профилей\".");
        stringTable.putString(ID_PRO_MSG, "Эта команда доступна только в bCAD Мебельщик Про");
        stringTable.putString(ID_EDIT_CAPTION, "Редактирование профилей");
        stringTable.putString(ID_SORT_SUBFOLDER, "Сортировать со вложенными ветвями?");
        stringTable.putString(ID_USEABLE_FOLDER, "Выбранную папку нельзя удалить, так как она содержит используемые сечения.");
        stringTable.putString(ID_USEABLE_SEC, "Выбранное сечение нельзя удалить, так как оно используется для задания сортамента.");
        stringTable.putString(ID_PROF_COVER, "Материалы покрытия");
        stringTable.putString(ID_ASSORTMENT, "Сортамент");
        stringTable.putString(ID_SEC_BY_A, "По сортаменту");
        stringTable.putString(ID_SEC_BY_SEC, "По сечению");
        stringTable.putString(ID_COVER_MAT, "Покрытие");
        stringTable.putString(ID_SEL_PROF_A, "Выберите сортамент для построения профиля");
        stringTable.putString(ID_OVERALL_SIZE, "Габарит");
        // A unit suffix, millimetres, kept under its own id apart from the label under id 76.
        stringTable.putString(ID_MM, "мм");
    }
}
