/*
 * Fills the string table with Russian text for the profile-cutting screens under keys 1 to 36,
 * then adds the shared Russian messages through CommonMsgStr0419. The numbering matches the other
 * language tables, so lookups by key work unchanged whichever table was filled.
 */
package unnamed;

import ZalvoZa.CutterString;

import fo.ui.CommonMsgStr0419;

public class bZalvoZa0419 extends CutterString {public static void init(StringTable t) {

t.putString(ID_MDB_SAVE,"Сохранить MDB файл");
t.putString(ID_MDB_DOK,"Базы данных Access (*.mdb)|*.mdb");
t.putString(ID_YES,"Да");
t.putString(ID_NO,"Нет");
t.putString(ID_WARNING,"Предупреждение");
t.putString(ID_ERR_DET,"Эти детали не поместились на хлысте");
t.putString(ID_CONTINUE,"Продолжить без них?");
t.putString(ID_OK,"ОК");
t.putString(ID_RESULT,"Ркзультат");
t.putString(ID_APP,"Раскрой профилей");
t.putString(ID_NUM,"№");
t.putString(ID_MAT,"Материал");
t.putString(ID_ITEM_LEN,"Нарезка мм");
t.putString(ID_ITEM_QTY,"Кол.");
t.putString(ID_ITEM_WHIP,"Хлыст");
t.putString(ID_TOTAL_LEN,"Всего м.");
t.putString(ID_TOTAL,"Всего");

t.putString(ID_CANCEL,"Отмена");

t.putString(ID_MATERIALS,"Материалы");

t.putString(ID_DET,"Детали");

t.putString(ID_DETTYPE,"Кроить");

t.putString(ID_ALL,"Все");

t.putString(ID_VISIBLE,"Только видимые");

t.putString(ID_SELECTED,"Только выбранные");

t.putString(ID_PARAMETERS,"Параметры");

t.putString(ID_WHIP_LEN,"Длина хлыста");

t.putString(ID_WHIP_EDGE,"Торцовка хлыста");

t.putString(ID_SAW_T,"Толщина пилы");

t.putString(ID_CUT_ALLOW,"Припуск на рез");

t.putString(ID_BEND_ALLOW,"Припуск на гиб");

t.putString(ID_SET_QTY,"Комплектов");
// Keys 32 to 34 ask for a whole number, and each ends with a space so the limit can follow; key 35
// joins the two limits of a range.
t.putString(ID_MSG_HIGHER,"Пожалуйста, введите целое число больше ");
t.putString(ID_MSG_HIGHER_EQ,"Пожалуйста, введите целое число больше или равное ");
t.putString(ID_MSG_BETWEEN,"Пожалуйста, введите целое число между ");
t.putString(ID_MSG_AND," и ");
t.putString(ID_WAIT,"Пожалуйста подождите");
CommonMsgStr0419.init(t);
}}
