/*
 * Dialog for setting up profile cutting: it shows material groups and their details as two checked
 * lists, edits cutting parameters, and runs a cut whose results appear in child dialogs. The
 * constructor builds the controls, then loads three item sets by codes 1, 2 and 4, localizes
 * captions, reads stored parameters and copies them into the controls. The radio buttons pick
 * which item set is current, and checking boxes writes selection flags straight into the item
 * objects. Field edits are validated when focus leaves them. OK runs a Cutter over the current
 * set, and closing saves the parameters.
 */
package ZalvoZa;

import com.ms.com.ComError;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.UpDown;
import com.ms.wfc.util.Value;

import ppg.ui.bCADForm;

import sawmill.SawMill3;

public class CuttingForm extends  bCADForm {

    /**
     * Message kinds for getErrorMessage, one per shape of allowed range.
     */
    private static final int TYPE_HIGHER = 1;
    private static final int TYPE_HIGHER_EQ = 2;
    private static final int TYPE_BETWEEN = 4;

    private static final String STR_APP_NAME = "ZalvoZa";

    /**
     * Not final because setLanguage replaces these defaults with localized text before any
     * validation message is built.
     */
    private static String MSG_HIGHER = "Пожалуйста, введите целое число больше ";
    private static String MSG_HIGHER_EQ = "Пожалуйста, введите целое число больше или равное ";
    private static String MSG_BETWEEN = "Пожалуйста, введите целое число между ";
    private static String MSG_AND = " и ";

    /**
     * Context value received by the constructor and handed on only to CutResultForm.
     */
    private long m_ctxt;

    /**
     * One-element out-parameter shared by all validation calls; getInt writes the parsed number
     * into slot 0.
     */
    private int[] m_resValue;

    private CutResultForm m_resForm;
    private BadItemForm m_badForm;

    private CuttingParam m_cutParam;

    /**
     * Item sets for codes 1, 2 and 4 from the ItemCreator; any may be null, which disables its
     * radio button. m_current aliases one of them, chosen by setCurrentContainer.
     */
    private CutItemContainer m_allItems[],m_visItems[],m_selItems[],m_current[];

    private SawMill3 m_sawmill;

    Container components = new Container();
    Label lblDet = new Label();
    CheckedListBox chListBoxMat = new CheckedListBox();
    Label lblMat = new Label();
    GroupBox groupBox3 = new GroupBox();
    GroupBox grBoxType = new GroupBox();
    RadioButton rButAll = new RadioButton();
    RadioButton rButVis = new RadioButton();
    RadioButton rButSel = new RadioButton();
    Edit edtNumberOfSets = new Edit();
    Label lblSetQty = new Label();
    Edit edtOverMeasureBend = new Edit();
    Label lblBendAllow = new Label();
    Edit edtOverMeasureCut = new Edit();
    Label lblCutAllow = new Label();
    Edit edtSawThickness = new Edit();
    Label lblSawT = new Label();
    Edit edtWhipFacing = new Edit();
    Label lblWhipEdge = new Label();
    Edit edtWhipLen = new Edit();
    Label lblWhipLen = new Label();
    GroupBox grBoxParam = new GroupBox();
    Button butOK = new Button();
    Button butCancel = new Button();
    UpDown udNumberOfSets = new UpDown();
    CheckedListBox chListBoxDet = new CheckedListBox();

    /**
     * Accepts 1..10000: min 0 is excluded because easyState is false, so "0" fails, "10000"
     * passes, and "10001" fails. A valid value goes to the up-down control, whose valueChanged
     * handler then stores it in the parameters.
     */
    private void edtNumberOfSets_leave(Object sender, Event e) {
        if (getInt(edtNumberOfSets,0,10000,false,true,m_resValue)) {
            udNumberOfSets.setValue(m_resValue[0]);
        } else {
            showErrorMessage(edtNumberOfSets,getErrorMessage(1,10000,TYPE_BETWEEN),this.getText());
        }
    }

    /**
     * Full rebuild used when the item set changes: every material of the current set is listed,
     * and details are added only for materials whose own flag is selected. Check states come from
     * the items' stored flags, so choices survive switching sets. A set that is null leaves the lists
     * to the fallback of setRbutEn.
     */
    private void setCutItemContainersToForm() {
        setCurrentContainer();
        if (m_current == null)
            return;
        // beginUpdate/endUpdate pairs suspend redrawing while many items are removed and added.
        chListBoxMat.beginUpdate();
        chListBoxMat.removeAll();
        chListBoxDet.beginUpdate();
        chListBoxDet.removeAll();
        for (int i = 0; i < m_current.length; i++) {
            chListBoxMat.addItem(m_current[i], m_current[i].getSelected());
            if (m_current[i].getSelected()) {
                CutItem[] cutItem = m_current[i].getItems();
                for (int j = 0; j < cutItem.length; j++) {
                    chListBoxDet.addItem(cutItem[j],cutItem[j].getSelected());
                }

            }
        }
        chListBoxMat.endUpdate();
        chListBoxDet.endUpdate();
        // -1 means no check change is pending, so only the list's checked count decides.
        setButOKEn(-1);
    }

    /**
     * Incremental update after one material is toggled: its details are added with their saved
     * check states, or removed, without rebuilding the rest of the list.
     */
    private void setCutItemsToForm(CutItemContainer cutItemCont) {
        CutItem[] cutItem = cutItemCont.getItems();
        chListBoxDet.beginUpdate();
        if (cutItemCont.getSelected()) {
            for (int i = 0; i < cutItem.length; i++) {
                chListBoxDet.addItem(cutItem[i],cutItem[i].getSelected());
            }
        } else {
            for (int i = 0; i < cutItem.length; i++) {
                chListBoxDet.removeItem(cutItem[i]);
            }
        }
        chListBoxDet.endUpdate();
        setButOKEn(-1);
    }

    /**
     * Both lists are sorted, so e.index is a position in sorted order; getItem resolves it to the
     * object, and the object's flag is updated so later rebuilds restore this check.
     */
    private void chListBoxDet_itemCheck(Object sender, ItemCheckEvent e) {
        ((CutItem)chListBoxDet.getItem(e.index)).setSelected(e.newValue == 1);
        setButOKEn(e.index);
    }

    /**
     * Designer layout; each handler is bound by method name, so renaming a handler breaks its
     * binding. Default captions here are overwritten by setLanguage.
     */
    private void initForm() {
    this.setText("Раскрой профилей");
    this.setAutoScaleBaseSize(new Point(5, 13));
    this.setBorderStyle(3);
    this.setClientSize(new Point(401, 325));
    this.setMaximizeBox(false);
    this.setMinimizeBox(false);
    this.setStartPosition(1);
    lblDet.setLocation(new Point(8, 120));
    lblDet.setSize(new Point(100, 16));
    lblDet.setTabIndex(2);
    lblDet.setTabStop(false);
    lblDet.setText("Детали");
    chListBoxMat.setLocation(new Point(8, 36));
    chListBoxMat.setSize(new Point(208, 68));
    chListBoxMat.setTabIndex(1);
    chListBoxMat.setText("checkedListBox1");
    chListBoxMat.setCheckOnClick(true);
    chListBoxMat.setIntegralHeight(true);
    chListBoxMat.setSorted(true);
    chListBoxMat.setItems(new Object[] {});
    chListBoxMat.addOnItemCheck(new ItemCheckEventHandler(this, "chListBoxMat_itemCheck"));
    lblMat.setLocation(new Point(8, 16));
    lblMat.setSize(new Point(100, 16));
    lblMat.setTabIndex(0);
    lblMat.setTabStop(false);
    lblMat.setText("Материалы");
    groupBox3.setLocation(new Point(4, 0));
    groupBox3.setSize(new Point(224, 288));
    groupBox3.setTabIndex(2);
    groupBox3.setTabStop(false);
    groupBox3.setText("");
    grBoxType.setLocation(new Point(236, 0));
    grBoxType.setSize(new Point(160, 100));
    grBoxType.setTabIndex(3);
    grBoxType.setTabStop(false);
    grBoxType.setText("Кроить");
    rButAll.setLocation(new Point(8, 24));
    rButAll.setSize(new Point(128, 16));
    rButAll.setTabIndex(0);
    rButAll.setText("Все");
    rButAll.addOnCheckedChanged(new EventHandler(this, "rButAll_checkedChanged"));
    rButVis.setLocation(new Point(8, 48));
    rButVis.setSize(new Point(128, 16));
    rButVis.setTabIndex(1);
    rButVis.setText("Только видимые");
    rButVis.addOnCheckedChanged(new EventHandler(this, "rButVis_checkedChanged"));
    rButSel.setLocation(new Point(8, 72));
    rButSel.setSize(new Point(128, 16));
    rButSel.setTabIndex(2);
    rButSel.setText("Только выбранные");
    rButSel.addOnCheckedChanged(new EventHandler(this, "rButSel_checkedChanged"));
    edtNumberOfSets.setLocation(new Point(104, 152));
    edtNumberOfSets.setSize(new Point(35, 20));
    edtNumberOfSets.setTabIndex(11);
    edtNumberOfSets.setText("1");
    edtNumberOfSets.setTextAlign(1);
    edtNumberOfSets.addOnLeave(new EventHandler(this, "edtNumberOfSets_leave"));
    lblSetQty.setLocation(new Point(8, 155));
    lblSetQty.setSize(new Point(96, 16));
    lblSetQty.setTabIndex(10);
    lblSetQty.setTabStop(false);
    lblSetQty.setText("Комплектов");
    edtOverMeasureBend.setLocation(new Point(104, 128));
    edtOverMeasureBend.setSize(new Point(48, 20));
    edtOverMeasureBend.setTabIndex(9);
    edtOverMeasureBend.setText("");
    edtOverMeasureBend.setTextAlign(1);
    edtOverMeasureBend.addOnLeave(new EventHandler(this, "edtOverMeasureBend_leave"));
    lblBendAllow.setLocation(new Point(8, 131));
    lblBendAllow.setSize(new Point(96, 16));
    lblBendAllow.setTabIndex(8);
    lblBendAllow.setTabStop(false);
    lblBendAllow.setText("Припуск на гиб");
    edtOverMeasureCut.setLocation(new Point(104, 104));
    edtOverMeasureCut.setSize(new Point(48, 20));
    edtOverMeasureCut.setTabIndex(7);
    edtOverMeasureCut.setText("");
    edtOverMeasureCut.setTextAlign(1);
    edtOverMeasureCut.addOnLeave(new EventHandler(this, "edtOverMeasureCut_leave"));
    lblCutAllow.setLocation(new Point(8, 107));
    lblCutAllow.setSize(new Point(96, 16));
    lblCutAllow.setTabIndex(6);
    lblCutAllow.setTabStop(false);
    lblCutAllow.setText("Припуск на рез");
    edtSawThickness.setLocation(new Point(104, 80));
    edtSawThickness.setSize(new Point(48, 20));
    edtSawThickness.setTabIndex(5);
    edtSawThickness.setText("");
    edtSawThickness.setTextAlign(1);
    edtSawThickness.addOnLeave(new EventHandler(this, "edtSawThickness_leave"));
    lblSawT.setLocation(new Point(8, 83));
    lblSawT.setSize(new Point(96, 16));
    lblSawT.setTabIndex(4);
    lblSawT.setTabStop(false);
    lblSawT.setText("Толщина пилы");
    edtWhipFacing.setLocation(new Point(104, 56));
    edtWhipFacing.setSize(new Point(48, 20));
    edtWhipFacing.setTabIndex(3);
    edtWhipFacing.setText("");
    edtWhipFacing.setTextAlign(1);
    edtWhipFacing.addOnLeave(new EventHandler(this, "edtWhipFacing_leave"));
    lblWhipEdge.setLocation(new Point(8, 59));
    lblWhipEdge.setSize(new Point(96, 16));
    lblWhipEdge.setTabIndex(2);
    lblWhipEdge.setTabStop(false);
    lblWhipEdge.setText("Торцовка хлыста");
    edtWhipLen.setLocation(new Point(104, 24));
    edtWhipLen.setSize(new Point(48, 20));
    edtWhipLen.setTabIndex(1);
    edtWhipLen.setText("");
    edtWhipLen.setTextAlign(1);
    edtWhipLen.addOnLeave(new EventHandler(this, "edtWhipLen_leave"));
    lblWhipLen.setLocation(new Point(8, 27));
    lblWhipLen.setSize(new Point(96, 16));
    lblWhipLen.setTabIndex(0);
    lblWhipLen.setTabStop(false);
    lblWhipLen.setText("Длина хлыста");
    grBoxParam.setLocation(new Point(236, 104));
    grBoxParam.setSize(new Point(160, 184));
    grBoxParam.setTabIndex(4);
    grBoxParam.setTabStop(false);
    grBoxParam.setText("Параметры");
    butOK.setAnchor(6);
    butOK.setLocation(new Point(16, 296));
    butOK.setSize(new Point(75, 23));
    butOK.setTabIndex(0);
    butOK.setText("ОК");
    butOK.addOnClick(new EventHandler(this, "butOK_click"));
    butCancel.setAnchor(6);
    butCancel.setLocation(new Point(96, 296));
    butCancel.setSize(new Point(75, 23));
    butCancel.setTabIndex(1);
    butCancel.setText("Отмена");
    butCancel.addOnClick(new EventHandler(this, "butCancel_click"));
    udNumberOfSets.setBuddyControl(edtNumberOfSets);
    udNumberOfSets.setLocation(new Point(139, 152));
    udNumberOfSets.setSize(new Point(13, 20));
    udNumberOfSets.setTabIndex(12);
    udNumberOfSets.setMinimum(1);
    udNumberOfSets.setMaximum(10000);
    udNumberOfSets.setValue(1);
    udNumberOfSets.addOnValueChanged(new EventHandler(this, "udNumberOfSets_valueChanged"));
    chListBoxDet.setLocation(new Point(8, 140));
    chListBoxDet.setSize(new Point(208, 136));
    chListBoxDet.setTabIndex(3);
    chListBoxDet.setText("checkedListBox1");
    chListBoxDet.setCheckOnClick(true);
    chListBoxDet.setIntegralHeight(false);
    chListBoxDet.setSorted(true);
    chListBoxDet.setItems(new Object[] {});
    chListBoxDet.addOnItemCheck(new ItemCheckEventHandler(this, "chListBoxDet_itemCheck"));
    this.setNewControls(new Control[] {
        groupBox3,
        grBoxParam,
        butCancel,
        butOK,
        grBoxType});
    groupBox3.setNewControls(new Control[] {
        chListBoxDet,
        lblDet,
        chListBoxMat,
        lblMat});
    grBoxType.setNewControls(new Control[] {
        rButSel,
        rButVis,
        rButAll});
    grBoxParam.setNewControls(new Control[] {
        udNumberOfSets,
        edtNumberOfSets,
        lblSetQty,
        edtOverMeasureBend,
        lblBendAllow,
        edtOverMeasureCut,
        lblCutAllow,
        edtSawThickness,
        lblSawT,
        edtWhipFacing,
        lblWhipEdge,
        edtWhipLen,
        lblWhipLen});
    }

    /**
     * Centers the child form over this form, keeping it inside the working area.
     */
    private void setChildFormLocation(Form f) {
        // Example: this form at (100, 50) sized 400x350 and a child of 200x150 give x = 100 + 100
        // = 200 and y = 50 + 100 = 150.
        Rectangle screen = SystemInformation.getWorkingArea();
        Point pt = this.getLocation();

        int x = pt.x + (this.getWidth()  - f.getWidth())/2;
        int y = pt.y + (this.getHeight() - f.getHeight())/2;

    	// Only right and bottom overflow is adjusted, by moving the child left or up until its far
    	// edge meets the working-area width or height.
    	if (screen.width <  x + f.getWidth())
            x = screen.width - f.getWidth();
        if (screen.height <  y + f.getHeight())
            y = screen.height - f.getHeight();

        f.setLocation(x,y);
    }

    /**
     * Copies the loaded parameters into the controls. Checking a radio button fires its
     * checkedChanged handler, which sets the current set and fills both lists, so this is also
     * what first populates them.
     */
    private void setData() {
        switch (m_cutParam.getObjType()) {
            case ObjVisType.TYPE_ALL:
                rButAll.setChecked(true);
                break;
            case ObjVisType.TYPE_VISIBLE:
                rButVis.setChecked(true);
                break;
            case ObjVisType.TYPE_SELECTED:
                rButSel.setChecked(true);
                break;
            // Stored object types other than 1, 2 and 4 stop form construction with an Error.
            default: {
                throw new Error("Unknown object type");
            }
        }
        // Setting text does not run the leave validators, so loaded values are shown unchecked.
        edtWhipLen.setText(m_cutParam.getWhipLen()+"");
        edtWhipFacing.setText(m_cutParam.getWhipFacing()+"");
        edtSawThickness.setText(m_cutParam.getSawThickness()+"");
        edtOverMeasureCut.setText(m_cutParam.getOverMeasureCut()+"");
        edtOverMeasureBend.setText(m_cutParam.getOverMeasureBend()+"");
        udNumberOfSets.setValue(m_cutParam.getNumberOfSets());
        // Runs after the radio choice so a checked button whose set is null can fall back to
        // rButAll.
        setRbutEn(m_allItems,rButAll);
        setRbutEn(m_visItems,rButVis);
        setRbutEn(m_selItems,rButSel);
    }

    protected void onActivate(Event e) {
        super.onActivate(e);
    }

    private void edtOverMeasureCut_leave(Object sender, Event e) {
        // Allows any value from 0 up, since both bounds are inclusive, so the message says greater
        // than or equal to 0.
        if ( getInt(edtOverMeasureCut,0,Integer.MAX_VALUE,true,true,m_resValue) ) {
            m_cutParam.setOverMeasureCut(m_resValue[0]);
        } else {
            showErrorMessage(edtOverMeasureCut,getErrorMessage(0,0,TYPE_HIGHER_EQ),this.getText());
        }
    }

    private void edtWhipFacing_leave(Object sender, Event e) {
        if ( getInt(edtWhipFacing,0,Integer.MAX_VALUE,true,true,m_resValue) ) {
            m_cutParam.setWhipFacing(m_resValue[0]);
        } else {
            showErrorMessage(edtWhipFacing,getErrorMessage(0,0,TYPE_HIGHER_EQ),this.getText());
        }
    }

    /**
     * Selecting the text and refocusing the edit leaves the user on the bad field; the parameter
     * keeps its previous value because the caller skips the setter.
     */
    private void showErrorMessage(Edit edit, String errMsg, String mname) {
        edit.selectAll();
        setActiveControl(edit);
        MessageBox.show(this, errMsg, mname, 48);
    }

    /**
     * A ComError while creating SawMill3 leaves m_sawmill null, and butOK_click passes that null
     * on to Cutter.
     */
    private void createCutter() {
        try {
            m_sawmill = new SawMill3();
        } catch (ComError err) {
            m_sawmill = null;
        }
    }

    /**
     * Example: (1, 10000, TYPE_BETWEEN) joins the between text, 1, the and text and 10000. Kinds
     * other than the three constants return null.
     */
    private String getErrorMessage(int v0, int v1, int type) {
          String errorMsg = null;
          switch (type) {
            case TYPE_BETWEEN:
                errorMsg = MSG_BETWEEN + "" + v0 + "" + MSG_AND + "" + v1;
                break;
            case TYPE_HIGHER_EQ:
                errorMsg = MSG_HIGHER_EQ + "" + v0;
                break;
            case TYPE_HIGHER:
                errorMsg = MSG_HIGHER + "" + v0;
                break;
          }
          return errorMsg;
    }

    /**
     * Uses the same type codes as setData and the radio handlers; any other code throws an Error.
     */
    private void setCurrentContainer() {
        switch (m_cutParam.getObjType()) {
            case ObjVisType.TYPE_ALL:
                m_current = m_allItems;
                break;
            case ObjVisType.TYPE_VISIBLE:
                m_current = m_visItems;
                break;
            case ObjVisType.TYPE_SELECTED:
                m_current = m_selItems;
                break;
            default: {
                throw new Error("Unknown object type");
            }
        }
    }

    /**
     * checkedChanged fires for the button being cleared as well, so the getChecked test keeps only
     * the newly checked button acting.
     */
    private void rButVis_checkedChanged(Object sender, Event e) {
        if (rButVis.getChecked()) {
            m_cutParam.setObjType(ObjVisType.TYPE_VISIBLE);
            setCutItemContainersToForm();
        }
    }

    private void edtWhipLen_leave(Object sender, Event e) {
        // easyState false makes 0 invalid, so the length must be at least 1, matching the
        // greater-than message for 0.
        if ( getInt(edtWhipLen,0,Integer.MAX_VALUE,false,true,m_resValue) ) {
            m_cutParam.setWhipLen(m_resValue[0]);
        } else {
            showErrorMessage(edtWhipLen,getErrorMessage(0,0,TYPE_HIGHER),this.getText());
        }
    }

    private void readData() {
        m_cutParam = CuttingParam.fromRegistry(STR_APP_NAME);
    }

    private void writeData() {
        m_cutParam.toRegistry(STR_APP_NAME);
    }

    /**
     * Fires on arrow clicks and on setValue calls from the sets field and from setData.
     */
    private void udNumberOfSets_valueChanged(Object sender, Event e) {
       m_cutParam.setNumberOfSets(udNumberOfSets.getValue());
    }

    /**
     * Saving here covers every way the form closes, including the cancel button.
     */
    protected void onClosing(CancelEvent e) {
        writeData();
        super.onClosing(e);
    }

    /**
     * initForm must run first so the handlers are bound before init sets values; m_ctxt is stored
     * before init.
     */
    public CuttingForm(long ctxt, ItemCreator itemCreator) {
        initForm();
        m_ctxt = ctxt;
        init(itemCreator);
    }

    /**
     * easyState and maxState say whether min and max themselves are allowed. Example: min 0 with
     * easyState false rejects 0 and accepts 1. val[0] is written even for out-of-range numbers,
     * but is untouched when parsing throws; callers read it only on true.
     */
    private boolean getInt(Edit ed, int min, int max, boolean easyState, boolean maxState, int[] val) {
        boolean retVal = true;
        try {
            int cValue = Value.toInt(ed.getText());
            if ( cValue < min || ( !easyState && cValue == min )) retVal = false;
            if ( cValue > max || ( !maxState && cValue == max )) retVal = false;
            val[0] = cValue;
        } catch(Exception ex) {
            retVal = false;
        }
        return retVal;
    }

    private void edtSawThickness_leave(Object sender, Event e) {
        if ( getInt(edtSawThickness,0,Integer.MAX_VALUE,true,true,m_resValue) ) {
            m_cutParam.setSawThickness(m_resValue[0]);
        } else {
            showErrorMessage(edtSawThickness,getErrorMessage(0,0,TYPE_HIGHER_EQ),this.getText());
        }
    }

    /**
     * m_current is the set chosen by the radio buttons, and cut sees the selection flags set in
     * the lists. If cut returns false, nothing is shown.
     */
    private void butOK_click(Object sender, Event e) {
        Cutter cutter = new Cutter(m_sawmill);

        if ( cutter.cut(m_cutParam,m_current) ) {
            CutItem[] badItems = cutter.getBadItems();
            // When bad items exist, a dialog result of 7 stops here without showing results.
            if ( badItems != null ) {
                // Both child forms are created on first use and reused on later clicks, and each
                // is positioned again before it is shown.
                if ( m_badForm == null) {
                    m_badForm = new BadItemForm();
                }
                setChildFormLocation(m_badForm);
                m_badForm.setBadItems(badItems);
                if ( m_badForm.showDialog() == 7 ) {
                    return;
                }
            }

            if ( m_resForm == null) {
                m_resForm = new CutResultForm(m_ctxt);
            }
            setChildFormLocation(m_resForm);
            m_resForm.setCutResult(cutter.getResultList());
            m_resForm.showDialog();    //-- Игнорируем результат диалога
        }
    }

    /**
     * Replaces the validation texts and all captions with strings from CutterString, so later
     * messages use the localized wording.
     */
    private void setLanguage() {
        MSG_HIGHER = CutterString.Str(CutterString.ID_MSG_HIGHER);
        MSG_HIGHER_EQ = CutterString.Str(CutterString.ID_MSG_HIGHER_EQ);
        MSG_BETWEEN = CutterString.Str(CutterString.ID_MSG_BETWEEN);
        MSG_AND = CutterString.Str(CutterString.ID_MSG_AND);

        this.setText(CutterString.Str(CutterString.ID_APP));
        butOK.setText(CutterString.Str(CutterString.ID_OK));
        butCancel.setText(CutterString.Str(CutterString.ID_CANCEL));
        lblMat.setText(CutterString.Str(CutterString.ID_MATERIALS));
        lblDet.setText(CutterString.Str(CutterString.ID_DET));
        grBoxType.setText(CutterString.Str(CutterString.ID_DETTYPE));
        rButAll.setText(CutterString.Str(CutterString.ID_ALL));
        rButVis.setText(CutterString.Str(CutterString.ID_VISIBLE));
        rButSel.setText(CutterString.Str(CutterString.ID_SELECTED));
        grBoxParam.setText(CutterString.Str(CutterString.ID_PARAMETERS));
        lblWhipLen.setText(CutterString.Str(CutterString.ID_WHIP_LEN));
        lblWhipEdge.setText(CutterString.Str(CutterString.ID_WHIP_EDGE));
        lblSawT.setText(CutterString.Str(CutterString.ID_SAW_T));
        lblCutAllow.setText(CutterString.Str(CutterString.ID_CUT_ALLOW));
        lblBendAllow.setText(CutterString.Str(CutterString.ID_BEND_ALLOW));
        lblSetQty.setText(CutterString.Str(CutterString.ID_SET_QTY));
    }

    /**
     * close runs onClosing, which saves the parameters before the application exits.
     */
    private void butCancel_click(Object sender, Event e) {
        this.close();
        Application.exit();
    }

    private void rButAll_checkedChanged(Object sender, Event e) {
        if (rButAll.getChecked()) {
            m_cutParam.setObjType(ObjVisType.TYPE_ALL);
            setCutItemContainersToForm();
        }
    }

    private void rButSel_checkedChanged(Object sender, Event e) {
        if (rButSel.getChecked()) {
        m_cutParam.setObjType(ObjVisType.TYPE_SELECTED);
            setCutItemContainersToForm();
        }
    }

    /**
     * A null set disables its button; if that button was checked, rButAll is checked instead,
     * which switches to code 1 and rebuilds the lists.
     */
    private void setRbutEn(CutItemContainer itCont[], RadioButton rbut) {
        if ( itCont == null && rbut.getChecked() ) {
            rButAll.setChecked(true);
        }
        rbut.setEnabled( itCont != null);
    }

    /**
     * The container's flag is set before setCutItemsToForm reads it to decide between adding and
     * removing its details.
     */
    private void chListBoxMat_itemCheck(Object sender, ItemCheckEvent e) {
        CutItemContainer currentContainer = (CutItemContainer)chListBoxMat.getItem(e.index);
        currentContainer.setSelected(e.newValue == 1);
        setCutItemsToForm(currentContainer);
    }

    public void dispose() {
        super.dispose();
        components.dispose();
    }

    /**
     * Order matters: the result buffer and item sets must exist before setData, whose radio events
     * fill the lists, and setLanguage and readData must come before it so messages are localized
     * and m_cutParam exists.
     */
    private void init(ItemCreator itemCreator) {
        createCutter();
        m_resForm = null;
        m_badForm = null;
        m_resValue = new int[1];
        m_allItems = itemCreator.getItemContainers(ObjVisType.TYPE_ALL);
        m_visItems = itemCreator.getItemContainers(ObjVisType.TYPE_VISIBLE);
        m_selItems = itemCreator.getItemContainers(ObjVisType.TYPE_SELECTED);
        setLanguage();
        readData();
        setData();
    }

    /**
     * Enables OK when at least one detail is checked; a pending check change
     * at the given index is counted too.
     */
    private void setButOKEn(int index) {
        // Adds +1 or -1 for the item in the pending change, on top of the list's checked count,
        // which still shows the old state. Example: one detail checked and the user clears it
        // gives -1 + 1 = 0, so OK turns off; checking a second one gives +1 + 1 = 2.
        int commonCount = 0;
        if ( index != -1 ) {
            commonCount = ((CutItem)chListBoxDet.getItem(index)).getSelected() ? 1 : -1;
        }
        int itemsCount[] = chListBoxDet.getCheckedIndices();
        if ( itemsCount != null ) {
            commonCount += itemsCount.length;
        }
        butOK.setEnabled(commonCount > 0);
    }
    private void edtOverMeasureBend_leave(Object sender, Event e) {
        // Bend allowance accepts any value from 0 upward, like the other allowance fields, and
        // stores it only when the check passes.
        if ( getInt(edtOverMeasureBend,0,Integer.MAX_VALUE,true,true,m_resValue) ) {
            m_cutParam.setOverMeasureBend(m_resValue[0]);
        } else {
            showErrorMessage(edtOverMeasureBend,getErrorMessage(0,0,TYPE_HIGHER_EQ),this.getText());
        }
    }
}
