/*
 * Fills the string table with Russian text for the profile-cutting screens under keys 1 to 36,
 * then adds the shared Russian messages through CommonMsgStr0419. The numbering matches the other
 * language tables, so lookups by key work unchanged whichever table was filled.
 */
package unnamed;

import ZalvoZa.CutterString;

import fo.ui.CommonMsgStr0419;

public class bZalvoZa0419 extends CutterString {public static void init(StringTable t) {

t.putString(1,"Сохранить MDB файл");
t.putString(2,"Базы данных Access (*.mdb)|*.mdb");
t.putString(3,"Да");
t.putString(4,"Нет");
t.putString(5,"Предупреждение");
t.putString(6,"Эти детали не поместились на хлысте");
t.putString(7,"Продолжить без них?");
t.putString(8,"ОК");
t.putString(9,"Ркзультат");
t.putString(10,"Раскрой профилей");
t.putString(11,"№");
t.putString(12,"Материал");
t.putString(13,"Нарезка мм");
t.putString(14,"Кол.");
t.putString(15,"Хлыст");
t.putString(16,"Всего м.");
t.putString(17,"Всего");

t.putString(18,"Отмена");

t.putString(19,"Материалы");

t.putString(20,"Детали");

t.putString(21,"Кроить");

t.putString(22,"Все");

t.putString(23,"Только видимые");

t.putString(24,"Только выбранные");

t.putString(25,"Параметры");

t.putString(26,"Длина хлыста");

t.putString(27,"Торцовка хлыста");

t.putString(28,"Толщина пилы");

t.putString(29,"Припуск на рез");

t.putString(30,"Припуск на гиб");

t.putString(31,"Комплектов");
// Keys 32 to 34 ask for a whole number, and each ends with a space so the limit can follow; key 35
// joins the two limits of a range.
t.putString(32,"Пожалуйста, введите целое число больше ");
t.putString(33,"Пожалуйста, введите целое число больше или равное ");
t.putString(34,"Пожалуйста, введите целое число между ");
t.putString(35," и ");
t.putString(36,"Пожалуйста подождите");
CommonMsgStr0419.init(t);
}}
