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
        stringTable.putString(1, "Типы профилей");
        stringTable.putString(2, "Сечения");
        stringTable.putString(3, "Пути");
        stringTable.putString(4, "ОК");
        stringTable.putString(5, "Отмена");
        stringTable.putString(6, "Наименование");
        stringTable.putString(7, "Ошибка");
        stringTable.putString(8, "Необходимо ввести наименование.");
        stringTable.putString(9, "Переименовать");
        stringTable.putString(10, "Наименование папки");
        stringTable.putString(11, "В выбранной папке элемент (папка) с таким наименованием уже существует");
        stringTable.putString(12, "Выберите двухмерные объекты, правая кнопка мыши для выхода");
        stringTable.putString(13, "Выберите базовую точку");
        stringTable.putString(14, "Другой угол прямоугольника");
        stringTable.putString(15, "Ошибка создания сечения");
        stringTable.putString(16, "Ошибка создания пути");
        stringTable.putString(17, "На одном уровне нельзя разместить профиль и папку с одним наименованием");
        // Ends with a trailing space, and ids 19 to 21 end with a colon and a space, so these
        // pieces read correctly only when joined with other text. Edits should keep that spacing.
        stringTable.putString(18, "Вы действительно хотите удалить ");
        stringTable.putString(19, "путь: ");
        stringTable.putString(20, "сечение: ");
        stringTable.putString(21, "папку: ");
        stringTable.putString(22, "Банк профилей");
        stringTable.putString(23, "Выход");
        stringTable.putString(24, "Наименование");
        stringTable.putString(25, "Просмотр");
        stringTable.putString(26, "Выбрать профиль в окне bCAD");
        stringTable.putString(27, "Переименовать");
        stringTable.putString(28, "Создать папку");
        stringTable.putString(29, "Вырезать");
        stringTable.putString(30, "Копировать");
        stringTable.putString(31, "Вставить");
        stringTable.putString(32, "Удалить");
        stringTable.putString(33, "Переместить вверх");
        stringTable.putString(34, "Переместить вниз");
        stringTable.putString(35, "Материалы профилей");
        stringTable.putString(36, "Ошибка чтения банка материалов");
        stringTable.putString(37, "Ошибка чтения банка профилей");
        stringTable.putString(38, "Выберите прямоугольную или фигурную панель");
        stringTable.putString(39, "Выберите путь для построения профиля");
        stringTable.putString(40, "Выберите сечение для построения профиля");
        stringTable.putString(41, "Выберите материал для построения профиля");
        stringTable.putString(42, "Введите наименование профиля");
        stringTable.putString(43, "Введите код профиля");
        stringTable.putString(44, "Отсутствует");
        stringTable.putString(45, "Вставка профилей");
        stringTable.putString(46, "Сечение");
        stringTable.putString(47, "Путь");
        // Ids jump here from 47 to 49, so id 48 gets no text from this method. The Latvian set
        // skips it as well.
        stringTable.putString(49, "Код");
        stringTable.putString(50, "Материал");
        stringTable.putString(51, "Оси");
        stringTable.putString(52, "По виду");
        stringTable.putString(53, "Из банка");
        stringTable.putString(54, "По панели");
        stringTable.putString(55, "По объектам");
        stringTable.putString(56, "Вставить");
        stringTable.putString(57, "Контур");
        stringTable.putString(58, "Выберите панель");
        stringTable.putString(59, "Выберите путь в окне bCAD");
        stringTable.putString(60, "Укажите объект для редактирования");
        stringTable.putString(61, "Оставить предыдущий");
        stringTable.putString(62, "Оставить предыдущее");
        stringTable.putString(63, "Готово");
        // The only multi-line text in this set. Its two embedded newlines break it into three
        // lines, and the quotes around the bank name are escaped inside the Java literal.
        stringTable.putString(64, "Вы пользуетесь демонстрационной версией \n"
                                  + "В данной версии невозможно сохранить изменения\n"
                                  + "внесённые в \"Банк профилей\".");
        stringTable.putString(65, "Эта команда доступна только в bCAD Мебельщик Про");
        stringTable.putString(66, "Редактирование профилей");
        stringTable.putString(67, "Сортировать со вложенными ветвями?");
        stringTable.putString(68, "Выбранную папку нельзя удалить, так как она содержит используемые сечения.");
        stringTable.putString(69, "Выбранное сечение нельзя удалить, так как оно используется для задания сортамента.");
        stringTable.putString(70, "Материалы покрытия");
        stringTable.putString(71, "Сортамент");
        stringTable.putString(72, "По сортаменту");
        stringTable.putString(73, "По сечению");
        stringTable.putString(74, "Покрытие");
        stringTable.putString(75, "Выберите сортамент для построения профиля");
        stringTable.putString(76, "Габарит");
        // A unit suffix, millimetres, kept under its own id apart from the label under id 76.
        stringTable.putString(77, "мм");
    }
}
