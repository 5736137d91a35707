/*
 * Edits a bank of profile contours held as a ContourTreeNode model whose root has two branches,
 * sections and paths, and mirrors it node for node in the TreeView, with each view node carrying
 * its model node as data. The constructor lays out the form, localizes the strings, reads the
 * profile file and the material data, and builds the view. On close, writeData saves both.
 * Selecting a tree node previews its contour, sets the operation flags and enables the buttons
 * from them. The folder, rename, move, cut, copy, paste, delete and sort actions always change the
 * model and the view together. Contours are captured from the bCAD drawing, or drawn back into it,
 * through the context handle m_ctxt.
 */
package unnamed;

import JalviLor.Contour;
import JalviLor.ContourTreeNode;

import FlatControl.FlatButton;

import cbut.BreakLine;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewCancelEvent;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

import fo.FurUtil;
import fo.FurnitureObject;
import fo.material.ListMat;
import fo.material.MatTreeNode;
import fo.material.MaterialUtil;
import fo.material.ReadWriteMaterial;
import fo.ui.DesignationForm;
import fo.ui.FurConst;
import fo.ui.TreeNodeObj;
import fo.util.SnapEditor;
import fo.util.Utils;

import java.util.Vector;

import ppg.ui.bCADForm;

/**
 * Profile bank dialog built on bCADForm. All state lives in the instance fields below, apart from
 * the static caption strings, which setLanguage overwrites for every instance.
 */
public class EditProfile extends bCADForm implements IProfileConst
{
/**
 * True only when Loader.getTypeString returns a four-character string. When false, onActivate
 * shows warning string 64 and writeData saves nothing.
 */
private boolean 
m_legal_bCAD = false;

//Профиль
static private String
BANK_CAP = "Типы профилей",
SECTION_CAP = "Сечения",
PATH_CAP = "Пути",
OK_STR = "ОК",
CANCEL_STR = "Отмена",
DESIGNATION_STR = "Наименование",
ERR_CAP_STR = "Ошибка",
ERR_TEXT_STR = "Необходимо ввести наименование.",
RENAME_CAP_STR = "Переименовать",
FOLDER_CAP_STR = "Наименование папки",
ITEM_EXIST_STR = "В выбранной папке элемент (папка) с таким наименованием уже существует",
SEL_OBJ_STR = "Выберите двухмерные объекты, правая кнопка мыши для выхода",
GET_POINT_STR = "Выберите базовую точку",
ANOTHER_C_STR = "Другой угол прямоугольника",
ERR_SEC_CR_STR = "Ошибка создания сечения",
ERR_PATH_CR_STR = "Ошибка создания пути",
PROF_ITEM_SAME_NAME_STR = "На одном уровне нельзя разместить профиль и папку с одним наименованием",
REMOVE_STR = "Вы действительно хотите удалить ",
PATH_STR = "путь: ", 
SECTION_STR = "сечение: ", 
FOLDER_STR = "папку: ",
USEABLE_FOLDER_STR = "Выбранную папку нельзя удалить, так как она содержит используемые сечения.",
USEABLE_SEC_STR = "Выбранное сечение нельзя удалить, так как оно используется для задания сортамента."
;

//Деревья
	private MatTreeNode m_tree;
	/**
	 * Material lists and the tree m_tree, filled by readMaterialData and written back unchanged in
	 * shape by writeData.
	 */
	private ListMat 
	m_visualPropList,
	m_textureList,
	m_producerList,
	m_currencyList,
	m_operationList;

	/**
	 * Context handle passed to every bCAD call and to the selection and snap helpers.
	 */
	private long m_ctxt;
	/**
	 * m_profileTree is the model root whose two children are the sections and paths branches.
	 * m_copyTree is the clipboard filled by copy and cut and read by paste.
	 */
	private ContourTreeNode 
	m_profileTree,
	m_copyTree;

	/**
	 * Working copy of the last captured or selected profile. It feeds the preview, setItem and
	 * butToDraw, and it survives selecting a folder.
	 */
	private Contour m_curContour = null;
	/**
	 * Created lazily by showDesignationForm and reused for every rename and folder-name prompt.
	 */
	private DesignationForm m_desForm = null;
	
	/**
	 * Operation permissions computed by setOperationFlags for the selected node and pushed to the
	 * buttons by setOperationCtrlEn. mnuTV_popup applies them to the context menu. m_copySection
	 * and m_copyPath record the kind of the clipboard item.
	 */
	private boolean 
	m_deleteItem = false,
	m_createFolder = false,
	m_renameItem = false, 
	m_cutItem = false, 
	m_copyItem = false,
	m_pastItem = false,
	m_setItem = false,
	m_copySection = false,
	m_copyPath = false,
	m_drawItem = false;

	/**
	 * Cleared by the first onActivate, so the root expansion and the licence warning happen once.
	 */
	private boolean m_firstTime = true;

//Контроли
    Container components = new Container();
    TreeView tVProfile = new TreeView();
    Button butExit = new Button();
    Label lblName = new Label();
    Edit edtName = new Edit();
    GroupBox grBoxPreview = new GroupBox();
    PictureBox picBoxPreview = new PictureBox();
    FlatButton butDel = new FlatButton();
    FlatButton butFolder = new FlatButton();
    FlatButton butRename = new FlatButton();
    FlatButton butCut = new FlatButton();
    FlatButton butCopy = new FlatButton();
    FlatButton butPast = new FlatButton();
    FlatButton butSet = new FlatButton();
    BreakLine breakLine1 = new BreakLine();
    Button butSel = new Button();
    ImageList imageList = new ImageList();
    ImageList imgListTv = new ImageList();
    ContextMenu mnuTV = new ContextMenu();
    MenuItem mnuRename = new MenuItem();
    MenuItem mnuFolder = new MenuItem();
    MenuItem menuItem3 = new MenuItem();
    MenuItem mnuCut = new MenuItem();
    MenuItem mnuCopy = new MenuItem();
    MenuItem mnuPast = new MenuItem();
    MenuItem mnuDel = new MenuItem();
    MenuItem menuItem8 = new MenuItem();
    MenuItem mnuMoveUp = new MenuItem();
    MenuItem mnuMoveDw = new MenuItem();
    FlatButton butToDraw = new FlatButton();
    FlatButton butSort = new FlatButton();
    Label lblSize = new Label();
    Edit edtSize = new Edit();
    Label lblMM = new Label();
   
//Конструктор
	public EditProfile(long ctxt)
	{
		// Controls must exist before init, because setLanguage sets their texts and init fills
		// tVProfile.
		initForm();
		m_ctxt = ctxt;
		// Stored before init so that every later bCAD call uses this context.
		String s = Loader.getTypeString();
		m_legal_bCAD = (s != null) && (s.length() == 4);
		init();
	} //EditProfile

	private void createDesignationForm()
	{
		// The owned dialog stays tied to this form. Its captions come from the strings already set
		// by setLanguage.
		m_desForm = new DesignationForm();
		this.addOwnedForm(m_desForm);
		
		m_desForm.setOK_Text(OK_STR);
		m_desForm.setCancel_Text(CANCEL_STR);
		m_desForm.setDesidnation_Text(DESIGNATION_STR);
		m_desForm.setErrorCaption_Text(ERR_CAP_STR);
		m_desForm.setErrorText_Text(ERR_TEXT_STR);
	} //createDesignationForm

//MAIN ----------------------------------------------------------

	public static void main(String args[])
	{
		// Standalone start with a fixed context value instead of one supplied by a host.
		Application.run(new EditProfile(9121976));
	}

//ACTIONS -------------------------------------------------------
	private void setContourSize(Contour cnt)
	{
		// A null contour shows "-". Otherwise the size is the width and height of the bounding
		// box, each rounded to one decimal, for example bounds (0,0)-(40,20) show 40 and 20 joined
		// by " X ".
		String s = "-";
		if (cnt != null)
		{
			double 
			xmin[] = new double[3],
			xmax[] = new double[3];
			cnt.getObjectBound(xmin, xmax);
			double
			dx = xmax[0] - xmin[0],
			dy = xmax[1] - xmin[1];
            s = FurUtil.round(dx, 1, '.', false) + " X " +  FurUtil.round(dy, 1, '.', false);
		}//if
        edtSize.setText(s);
	} //setContourSize

	private void tVProfile_afterExpand(Object sender, TreeViewEvent e)
	{
		// The image index records the expansion state: the root switches between 5 (expanded) and
		// 4, other nodes between 1 and 0. expandAfterSort and setProfileTreeAfterSort read these
		// values back.
		if (e.node.getParent() == null)
			ProfileUtil.setImageIndex(e.node, 5);
		else
			ProfileUtil.setImageIndex(e.node, 1);
	} //TVProfile_afterExpand

	private void tVProfile_afterCollapse(Object sender, TreeViewEvent e)
	{
		if (e.node.getParent() == null)
			ProfileUtil.setImageIndex(e.node, 4);
		else
			ProfileUtil.setImageIndex(e.node, 0);
	} //TVProfile_afterCollapse

	private void butExit_click(Object sender, Event e)
	{
		this.close();
	} //butExit_click

	private void butSel_click(Object sender, Event e)
	{
		selectContour((TreeNodeObj)tVProfile.getSelectedNode());
	} //butSel_click

	private void butDel_click(Object sender, Event e)
	{
		deleteItem((TreeNodeObj)tVProfile.getSelectedNode());
	} //butDel_click

	private void butFolder_click(Object sender, Event e)
	{
		addFolder((TreeNodeObj)tVProfile.getSelectedNode());
	} //butFolder_click

	private void butRename_click(Object sender, Event e)
	{
		renameItem((TreeNodeObj)tVProfile.getSelectedNode());
	} //butRename_click

	private void butCut_click(Object sender, Event e)
	{
		cutItem((TreeNodeObj)tVProfile.getSelectedNode());
	} //butCut_click

	private void butCopy_click(Object sender, Event e)
	{
		copyItem((TreeNodeObj)tVProfile.getSelectedNode());
	} //butCopy_click

	private void butPast_click(Object sender, Event e)
	{
		pastItem((TreeNodeObj)tVProfile.getSelectedNode());
	} //butPast_click

	private void butSet_click(Object sender, Event e)
	{
		setItem((TreeNodeObj)tVProfile.getSelectedNode());
	} //butSet_click

	private void mnuMoveUp_click(Object sender, Event e)
	{
		// Swaps the node with its previous sibling. For a node at index 3, the sibling at 2 is
		// removed, which shifts the node to 2, and is reinserted at 3. changeNodes applies the
		// same exchange to the model, keeping view and model order equal. mnuTV_popup enables this
		// item only when a previous sibling exists.
		TreeNode node = tVProfile.getSelectedNode();
		int idx = node.getIndex();
		TreeNode up = node.getPrevNode();
		TreeNode parent = node.getParent();
		up.remove();
		parent.insertNode(idx, up);
		getNodeData((TreeNodeObj)parent).changeNodes(idx, idx-1);
	} //mnuMoveUp_click

	private void mnuMoveDw_click(Object sender, Event e)
	{
		// Mirror of mnuMoveUp_click: the next sibling is taken out and reinserted at the node's
		// own index, so the two exchange places, and the model is updated with changeNodes(idx,
		// idx+1).
		TreeNode node = tVProfile.getSelectedNode();
		int idx = node.getIndex();
		TreeNode dw = node.getNextNode();
		TreeNode parent = node.getParent();
		dw.remove();
		parent.insertNode(idx, dw);
		getNodeData((TreeNodeObj)parent).changeNodes(idx, idx+1);
	} //mnuMoveDw_click

	/**
	 * The menu reuses the flags from the last selection. Moving up or down follows the rename
	 * permission and also needs a sibling on that side.
	 */
	private void mnuTV_popup(Object sender, Event e)
	{
		mnuDel.setEnabled(m_deleteItem);
		mnuFolder.setEnabled(m_createFolder);
		mnuRename.setEnabled(m_renameItem);
		mnuCut.setEnabled(m_cutItem);
		mnuCopy.setEnabled(m_copyItem);
		mnuPast.setEnabled(m_pastItem);
		TreeNode node = tVProfile.getSelectedNode();
		mnuMoveUp.setEnabled(m_renameItem & (node.getPrevNode() != null));
		mnuMoveDw.setEnabled(m_renameItem & (node.getNextNode() != null));
	} //mnuTV_popup

	private void tVProfile_afterSelect(Object sender, TreeViewEvent e)
	{
		// The order matters: selectItem may replace m_curContour, and setOperationFlags reads it
		// to decide whether setItem is allowed.
		ContourTreeNode cntTreeNode = getNodeData((TreeNodeObj)e.node);
		selectItem(cntTreeNode);
		setOperationFlags(cntTreeNode);
		setOperationCtrlEn();
	} //TVProfile_afterSelect

	private void butToDraw_click(Object sender, Event e)
	{
		// The form hides while the user places the contour in the drawing. Drawn objects are shown
		// as a phantom anchored at the origin p1, and the user picks p2. A non-zero result from
		// getCoord counts as cancel and deletes the drawn objects. Otherwise they are translated
		// from the origin to p2 and the state is fixed.
		if (m_curContour != null)
		{
			this.hide();
			bCAD.setTformByView(m_ctxt);
			int[] idx = m_curContour.draw(m_ctxt);
			if (idx != null && idx.length > 0)
			{
				double p1[] = new double[3], p2[] = new double[3];
				bCAD.setFantom(m_ctxt, p1, idx);
				boolean cancel = bCAD.getCoord(m_ctxt, GET_POINT_STR, p2, 0) != 0;
				if (cancel)
				{
					for (int i = 0; i < idx.length; i++)
						bCAD.deleteObject(m_ctxt, idx[i]);
				}//if
				else
				{
					bCAD.translate(m_ctxt, idx, false, p1, p2);
					bCAD.fixState(m_ctxt, 0);
				}//else
			}//if
			this.show();
		}//if
	} //butToDraw_click

	protected void onActivate(Event e)
	{
		super.onActivate(e);
		// The TreeView can only expand the root once the form is active, so this waits for the
		// first activation.
		if (m_firstTime)
		{
			tVProfile.getNode(0).expand();
			m_firstTime = false;
			if (!m_legal_bCAD)
			{
				MessageBox.show(this, Str(64), this.getText(), 48);
			}//if
		}//if
	} // onActivate

	protected void onClosing(CancelEvent e)
	{
		// Saves before the base handler runs, on every close, including closes through butExit.
		writeData();
		super.onClosing(e);
	} //onClosing

	private void butSort_click(Object sender, Event e)
	{
		// The answer to question string 67 becomes the flag passed to every sort call; a return of
		// 6 sets it.
		boolean mask = MessageBox.show(
		this,
		Str(ProfileStr.ID_SORT_SUBFOLDER),
		this.getText(),
		36) == 6;
		
		// With no selection, the root is used. A null full path is treated as the root, and the
		// first child of each top-level branch is sorted. A path of length 1 sorts the first child
		// of the selected node. Any deeper node sorts itself. The view is then rebuilt from the
		// model.
		TreeNode node = tVProfile.getSelectedNode();
		if (node == null)
			node = tVProfile.getNode(0);
		ContourTreeNode cntNode = getNodeData((TreeNodeObj)node);
		String[] fullPath = cntNode.getFullPath();
		if (fullPath == null)
		{
			ContourTreeNode cnt = cntNode.getFirstNode();
			while (cnt != null)
			{
				ContourTreeNode subCnt = cnt.getFirstNode();
				if (subCnt != null)
					subCnt.sort(mask);
				cnt = cnt.getNextNode();
			}//while	
		}//if
		else if (fullPath.length == 1)
		{
			ContourTreeNode pathCnt = cntNode.getFirstNode();
			if (pathCnt != null)
				pathCnt.sort(mask);
		}//if
		else	
			cntNode.sort(mask);
		setProfileTreeAfterSort();	
	} //butSort_click

//BASE PRIVATE ----------------------------------------------------------
	private boolean getCreateBak()
	{
		// Reads the Backup option under the Main sub key of the bCAD settings, defaulting to
		// false. It decides whether writeData asks for backup files.
		return FurConst.getBoolean(FurConst.getSubBCADKey("Main"), "Backup", 
		false);
	} //getCreateBak

	private void setControlEn(Control ctrl, boolean enable)
	{
		// Enabled controls get the window background and disabled ones the control background, so
		// a disabled edit looks inert.
		if (enable)
			ctrl.setBackColor(Color.WINDOW);
		else	
			ctrl.setBackColor(Color.CONTROL);
		ctrl.setEnabled(enable);
	} //setControlEn

	private boolean isContainsUsableNode(ContourTreeNode cntTreeNode)
	{
		// Used by deleteItem to refuse removal of items that are still in use.
		return cntTreeNode.isContainsUsableNode();
	} //isContainsUsableNode

	private TreeNode findNode(TreeView tVProfile, String nodeText)
	{
		// Scans the top-level nodes by text, starting from the first root. It returns null when
		// nothing matches.
		TreeNode node = tVProfile.getNode(0);
		int count = tVProfile.getNodeCount();
		for (int i = 0; i < count; i++)
		{
			String txtNode = node.getText();
			if (txtNode.equals(nodeText))
				return node;
			node = node.getNextNode();
		}//for
		return null;
	} //findNode

	private TreeNode findNode(TreeNode parent, String nodeText)
	{
		// Matches text among the direct children of parent only. A null parent yields null, so a
		// missing level in a path propagates as null.
		if (parent == null)
			return null;
		TreeNode node = parent.getFirstNode();
		int count = parent.getNodeCount();
		for (int i = 0; i < count; i++)
		{
			String txtNode = node.getText();
			if (txtNode.equals(nodeText))
				return node;
			node = node.getNextNode();
		}//for
		return null;
	} //findNode

	private TreeNode findNode(TreeView tVProfile, String[] parents, String nodeText)
	{
		// Walks the text path from the top level down and then looks for nodeText under the last
		// level. No path means a top-level lookup.
		if (parents == null || parents.length == 0)
			return findNode(tVProfile, nodeText);
		TreeNode parent = findNode(tVProfile, parents[0]);
		for (int i = 1; i < parents.length; i++)
			parent = findNode(parent, parents[i]);
		return findNode(parent, nodeText);
	} //findNode

	private void selectNode(TreeView tVProfile, TreeNode node)
	{
		// The node may belong to a view tree that has since been discarded, so the match is made
		// again by its ancestor texts and its own text in the current view.
		if (node == null)
			return;
		String[] parents = getFullNodePath(node);
		node = findNode(tVProfile, parents, node.getText());
		if (node != null)
		{
			tVProfile.setSelectedNode(node);
			node.ensureVisible();
		}//if
	} //selectNode

	private void selectContour(TreeNodeObj node)
	{
		// The form hides so the user can pick 2D objects and a rectangle corner in bCAD. A null
		// selection aborts after the form is shown again.
		this.hide();
		int[] selected = ProfileUtil.select_bCAD_Obj(m_ctxt, SEL_OBJ_STR,
		ANOTHER_C_STR);
		if (selected == null)
		{
			showAfterSelect();
			return;
		}//if
		Tform view = bCAD.getViewTform(m_ctxt);
		double[]
		pnt = new double[3];
		// A failed or cancelled snap also just shows the form again. Bit 1 of the selected node's
		// type marks a path, so the new contour gets the kind of the branch it is captured into.
		if (SnapEditor.getSnapCoord(m_ctxt,	GET_POINT_STR, pnt))
		{
			ContourTreeNode cntNode = getNodeData(node);
			int type = cntNode.getData().getType();
			boolean isPath = (type & 1) > 0;
			Contour contour = ProfileUtil.createContour(m_ctxt, selected, isPath,
			view);
			// The form is shown before any error box so that the message has a visible owner.
			showAfterSelect();
			if (contour == null)
			{
				if (isPath) //путь
					MessageBox.show(this, ERR_PATH_CR_STR, ERR_CAP_STR, 48);
				else	
					MessageBox.show(this, ERR_SEC_CR_STR, ERR_CAP_STR, 48);
				return;
			}//if
			view.tform_Vector(pnt, pnt, false); //Переводим в мировые координаты
			// Contours lie in the XY plane, so the base point's Z is forced to zero.
			pnt[2] = 0.0;
			contour.setBasePoint(pnt); //для окончательного позиционирования
//Если путь, то необходимо задать начальную точку
			if (isPath)
			{
				// pnt[2] is already zero, so a path always starts at the origin.
				pnt[0] = 0; pnt[1] = 0;
				contour.setStartPoint(pnt);
			}//if
//Создаем копию контура, так как нам нужно отрисовать копию
			m_curContour = new Contour(contour);
			ProfileUtil.drawProfile(m_curContour, picBoxPreview);
			// A fresh capture can be stored at once. setOperationFlags later narrows this by the
			// path bit of the selected node.
			m_setItem = true;
			butSet.setEnabled(m_setItem);
		}//if
		else
			showAfterSelect();
		
	} //selectContour

	private void initForm()
	{
		// Designer layout. Event handlers are bound by method-name strings, so renaming a handler
		// method also requires changing its string here. The tree nodes Node0 to Node3 are
		// placeholders that init removes.
		IResourceManager resources = new ResourceManager(this, "EditProfile");
		this.setText("Банк профилей");
		this.setAutoScaleBaseSize(new Point(5, 13));
		this.setBorderStyle(3);
		this.setClientSize(new Point(532, 397));
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
		this.setStartPosition(1);
		butExit.setAnchor(6);
		butExit.setLocation(new Point(16, 368));
		butExit.setSize(new Point(75, 23));
		butExit.setTabIndex(0);
		butExit.setText("Выход");
		butExit.addOnClick(new EventHandler(this, "butExit_click"));
		lblName.setAnchor(9);
		lblName.setForeColor(Color.WINDOWTEXT);
		lblName.setLocation(new Point(279, 10));
		lblName.setSize(new Point(88, 16));
		lblName.setTabIndex(3);
		lblName.setTabStop(false);
		lblName.setText("Наименование");
		edtName.setAnchor(9);
		edtName.setLocation(new Point(367, 8));
		edtName.setSize(new Point(160, 20));
		edtName.setTabIndex(4);
		edtName.setText("DEFAULT");
		edtName.addOnLeave(new EventHandler(this, "edtName_leave"));
		grBoxPreview.setAnchor(11);
		grBoxPreview.setLocation(new Point(279, 64));
		grBoxPreview.setSize(new Point(248, 288));
		grBoxPreview.setTabIndex(6);
		grBoxPreview.setTabStop(false);
		grBoxPreview.setText("Просмотр");
		picBoxPreview.setAnchor(6);
		picBoxPreview.setBackColor(new Color(192, 255, 255));
		picBoxPreview.setLocation(new Point(8, 48));
		picBoxPreview.setSize(new Point(232, 232));
		picBoxPreview.setTabIndex(0);
		picBoxPreview.setTabStop(false);
		picBoxPreview.setText("pictureBox1");
		breakLine1.setAnchor(6);
		breakLine1.setLocation(new Point(4, 356));
		breakLine1.setSize(new Point(523, 8));
		breakLine1.setTabIndex(1);
		breakLine1.setTabStop(false);
		breakLine1.setText("breakLine1");
		butSel.setAnchor(9);
		butSel.setLocation(new Point(279, 36));
		butSel.setSize(new Point(248, 23));
		butSel.setTabIndex(5);
		butSel.setText("Выбрать профиль в окне bCAD");
		butSel.addOnClick(new EventHandler(this, "butSel_click"));
		imageList.setBackColor(Color.LIGHTGRAY);
		// The button icons are picked from this list by image index 0 to 8 below.
		imageList.setImageStream((ImageListStreamer)resources.getObject("imageList_imageStream"));
		butDel.setAnchor(6);
		butDel.setLocation(new Point(8, 328));
		butDel.setSize(new Point(24, 24));
		butDel.setTabIndex(7);
		butDel.setText("");
		butDel.setTextAlign(18);
		butDel.setImageAlign(18);
		butDel.setImageIndex(0);
		butDel.setImageList(imageList);
		butDel.setPushed(false);
		butDel.setAutoUp(true);
		butDel.addOnClick(new EventHandler(this, "butDel_click"));
		butFolder.setAnchor(6);
		butFolder.setLocation(new Point(36, 328));
		butFolder.setSize(new Point(24, 24));
		butFolder.setTabIndex(8);
		butFolder.setText("");
		butFolder.setTextAlign(18);
		butFolder.setImageAlign(18);
		butFolder.setImageIndex(1);
		butFolder.setImageList(imageList);
		butFolder.setPushed(false);
		butFolder.setAutoUp(true);
		butFolder.addOnClick(new EventHandler(this, "butFolder_click"));
		butRename.setAnchor(6);
		butRename.setLocation(new Point(64, 328));
		butRename.setSize(new Point(24, 24));
		butRename.setTabIndex(9);
		butRename.setText("");
		butRename.setTextAlign(18);
		butRename.setImageAlign(18);
		butRename.setImageIndex(2);
		butRename.setImageList(imageList);
		butRename.setPushed(false);
		butRename.setAutoUp(true);
		butRename.addOnClick(new EventHandler(this, "butRename_click"));
		butCut.setAnchor(6);
		butCut.setLocation(new Point(124, 328));
		butCut.setSize(new Point(24, 24));
		butCut.setTabIndex(11);
		butCut.setText("");
		butCut.setTextAlign(18);
		butCut.setImageAlign(18);
		butCut.setImageIndex(3);
		butCut.setImageList(imageList);
		butCut.setPushed(false);
		butCut.setAutoUp(true);
		butCut.addOnClick(new EventHandler(this, "butCut_click"));
		butCopy.setAnchor(6);
		butCopy.setLocation(new Point(152, 328));
		butCopy.setSize(new Point(24, 24));
		butCopy.setTabIndex(12);
		butCopy.setText("");
		butCopy.setTextAlign(18);
		butCopy.setImageAlign(18);
		butCopy.setImageIndex(4);
		butCopy.setImageList(imageList);
		butCopy.setPushed(false);
		butCopy.setAutoUp(true);
		butCopy.addOnClick(new EventHandler(this, "butCopy_click"));
		butPast.setAnchor(6);
		butPast.setLocation(new Point(180, 328));
		butPast.setSize(new Point(24, 24));
		butPast.setTabIndex(13);
		butPast.setText("");
		butPast.setTextAlign(18);
		butPast.setImageAlign(18);
		butPast.setImageIndex(5);
		butPast.setImageList(imageList);
		butPast.setPushed(false);
		butPast.setAutoUp(true);
		butPast.addOnClick(new EventHandler(this, "butPast_click"));
		butSet.setAnchor(6);
		butSet.setLocation(new Point(244, 328));
		butSet.setSize(new Point(24, 24));
		butSet.setTabIndex(15);
		butSet.setText("");
		butSet.setTextAlign(18);
		butSet.setImageAlign(18);
		butSet.setImageIndex(6);
		butSet.setImageList(imageList);
		butSet.setPushed(false);
		butSet.setAutoUp(true);
		butSet.addOnClick(new EventHandler(this, "butSet_click"));
		imgListTv.setBackColor(Color.WINDOW);
		// Tree icons. Indices 0, 1, 4 and 5 are the ones the expand and collapse handlers switch
		// between.
		imgListTv.setImageStream((ImageListStreamer)resources.getObject("imgListTv_imageStream"));
		mnuRename.setText("Переименовать");
		// Each context-menu item reuses the handler of its matching toolbar button, so both paths
		// share one implementation.
		mnuRename.addOnClick(new EventHandler(this, "butRename_click"));
		mnuFolder.setText("Создать папку");
		mnuFolder.addOnClick(new EventHandler(this, "butFolder_click"));
		menuItem3.setText("-");
		mnuCut.setText("Вырезать");
		mnuCut.addOnClick(new EventHandler(this, "butCut_click"));
		mnuCopy.setText("Копировать");
		mnuCopy.addOnClick(new EventHandler(this, "butCopy_click"));
		mnuPast.setText("Вставить");
		mnuPast.addOnClick(new EventHandler(this, "butPast_click"));
		mnuDel.setText("Удалить");
		mnuDel.addOnClick(new EventHandler(this, "butDel_click"));
		menuItem8.setText("-");
		mnuMoveUp.setText("Переместить вверх");
		mnuMoveUp.addOnClick(new EventHandler(this, "mnuMoveUp_click"));
		mnuMoveDw.setText("Переместить вниз");
		mnuMoveDw.addOnClick(new EventHandler(this, "mnuMoveDw_click"));
		// The two "-" items are separators between the edit groups.
		mnuTV.setMenuItems(new MenuItem[]
									{
										mnuRename,
										mnuFolder,
										menuItem3,
										mnuCut,
										mnuCopy,
										mnuPast,
										mnuDel,
										menuItem8,
										mnuMoveUp,
										mnuMoveDw
									});
		mnuTV.addOnPopup(new EventHandler(this, "mnuTV_popup"));
		tVProfile.setAnchor(7);
		tVProfile.setContextMenu(mnuTV);
		tVProfile.setLocation(new Point(4, 4));
		tVProfile.setSize(new Point(268, 320));
		tVProfile.setTabIndex(2);
		tVProfile.setText("treeView1");
		tVProfile.setHideSelection(false);
		tVProfile.setImageList(imgListTv);
		tVProfile.setIndent(19);
		// Designer placeholder. init calls removeAll before building the real bank tree.
		TreeNode tVProfile_node1 = new TreeNode("Node0", new TreeNode[]
		{
			new TreeNode("Node1"),
			new TreeNode("Node2"),
			new TreeNode("Node3")
		});
		tVProfile.setNodes(new TreeNode[]
									{
										tVProfile_node1,
	
									});
		tVProfile.addOnAfterCollapse(new TreeViewEventHandler(this, "tVProfile_afterCollapse"));
		tVProfile.addOnAfterExpand(new TreeViewEventHandler(this, "tVProfile_afterExpand"));
		tVProfile.addOnAfterSelect(new TreeViewEventHandler(this, "tVProfile_afterSelect"));
		butToDraw.setAnchor(6);
		butToDraw.setLocation(new Point(212, 328));
		butToDraw.setSize(new Point(24, 24));
		butToDraw.setTabIndex(14);
		butToDraw.setText("");
		butToDraw.setTextAlign(18);
		butToDraw.setImageAlign(18);
		butToDraw.setImageIndex(7);
		butToDraw.setImageList(imageList);
		butToDraw.setPushed(false);
		butToDraw.setAutoUp(true);
		butToDraw.addOnClick(new EventHandler(this, "butToDraw_click"));
		butSort.setAnchor(6);
		butSort.setLocation(new Point(92, 328));
		butSort.setSize(new Point(24, 24));
		butSort.setTabIndex(10);
		butSort.setText("");
		butSort.setTextAlign(18);
		butSort.setImageAlign(18);
		butSort.setImageIndex(8);
		butSort.setImageList(imageList);
		butSort.setPushed(false);
		butSort.setAutoUp(true);
		butSort.addOnClick(new EventHandler(this, "butSort_click"));
		lblSize.setLocation(new Point(16, 23));
		lblSize.setSize(new Point(64, 16));
		lblSize.setTabIndex(1);
		lblSize.setTabStop(false);
		lblSize.setText("Габарит");
		edtSize.setBackColor(Color.CONTROL);
		edtSize.setLocation(new Point(88, 20));
		edtSize.setSize(new Point(100, 20));
		edtSize.setTabIndex(2);
		edtSize.setText("edit1");
		edtSize.setTextAlign(2);
		lblMM.setLocation(new Point(196, 23));
		lblMM.setSize(new Point(32, 16));
		lblMM.setTabIndex(3);
		lblMM.setTabStop(false);
		lblMM.setText("мм");
		lblMM.setTextAlign(2);
		this.setNewControls(new Control[]
									{
										butSort,
										butToDraw,
										butSel,
										breakLine1,
										butSet,
										butPast,
										butCopy,
										butCut,
										butRename,
										butFolder,
										butDel,
										grBoxPreview,
										edtName,
										lblName,
										butExit,
										tVProfile
									});
		grBoxPreview.setNewControls(new Control[]
									{
										lblMM,
										edtSize,
										lblSize,
										picBoxPreview
									});
	} //initForm

	private boolean isExist(ContourTreeNode parent, String nodeName)
	{
		// Only the name is compared, so a folder and a profile with the same name count as
		// duplicates.
		ContourTreeNode cntNode = parent.find(nodeName);
		if (cntNode == null)
			return false;
		return true;
	} //isExist

//Читаем данные по материалу
	private void readMaterialData()
	{
		// Also sets the static FurnitureObject.PATH to the material folder, which other code
		// reading materials uses.
		String
		dataPath = FurConst.getDataPath();
		dataPath += "material\\";
		FurnitureObject.PATH = dataPath;
//Создаем списки материалов	
		m_visualPropList = new ListMat();
		m_textureList = new ListMat();
		m_producerList = new ListMat();
		m_currencyList = new ListMat();
		m_operationList = new ListMat();
//Создаем дерево
		m_tree = MaterialUtil.initMaterialTreeNode();
//Передаем дерево сечений для списка материалов
		ContourTreeNode cntTree = m_profileTree.getNode(0);
		ReadWriteMaterial.setSectionTree(cntTree);
//Читаем в дерево имеющиеся записи
		ReadWriteMaterial.readMaterialData(dataPath, m_visualPropList,
		m_textureList, m_producerList, m_currencyList, m_operationList, m_tree);
	} //readMaterialData

	private void createTreeViewData(TreeNodeObj node, ContourTreeNode cntTreeNode)
	{
		// Depth-first copy of the model under node. Each view node holds its model node as data,
		// so edits through getNodeData change the model directly.
		ContourTreeNode	cntTree = cntTreeNode.getFirstNode();
		while (cntTree != null)
		{
			TreeNodeObj
			tNode = new TreeNodeObj();
			tNode.setText(cntTree.getData().getName());
			tNode.setNodeData(cntTree);
			int imageIndex = ProfileUtil.getImageIndex(cntTree.getData().getType());
			ProfileUtil.setImageIndex(tNode, imageIndex);
			node.addNode(tNode);
			createTreeViewData(tNode, cntTree);
			cntTree = cntTree.getNextNode();
		}//while
	} //createTreeViewData

	private ContourTreeNode getNodeData(TreeNodeObj treeNodeObj)
	{
		// Returns null for nodes without data or with data of another type. Most callers
		// dereference the result without checking.
		Object data = treeNodeObj.getNodeData();
		if (data == null)
			return null;
		if (data instanceof ContourTreeNode)
			return (ContourTreeNode)data;
		return null;
	} //getNodeData

	private String[] getFullNodePath(TreeNode node)
	{
		// Collects the ancestor texts root first, for example a node under "Bank" then "Sections"
		// gives {"Bank","Sections"}. A top-level node gives null, not an empty array.
		String[] fullPath = null;
		Vector vec = new Vector();
		TreeNode parent = node.getParent();
		while (parent != null)
		{
			vec.insertElementAt(parent.getText(), 0);
			parent = parent.getParent();
		}//while
		int size = vec.size();
		if (size > 0)
		{
			fullPath = new String[size];
			for (int i = 0; i < size; i++)
				fullPath[i] = (String)vec.elementAt(i);
		}//if
		return fullPath;
	} //getFullNodePath

	private String showDesignationForm(String caption, String name)
	{
		// Returns the entered text only when showDialog returns 1. Any other result returns null,
		// which callers treat as cancel.
		if (m_desForm == null)
			createDesignationForm();
		m_desForm.setText(caption);
		m_desForm.setDataString(name);
		setModalFormLocation(m_desForm);
		if (m_desForm.showDialog() == 1)
			return m_desForm.getDataString();
		return null;
	} //showDesignationForm

	private void edtName_leave(Object sender, Event e)
	{
		// An empty name after trimming is rejected, and focus returns to the edit until a name is
		// typed.
		String s = edtName.getText().trim();
		if (s == null || s.length() == 0)
		{
			MessageBox.show(this, ERR_TEXT_STR, ERR_CAP_STR, 48);
			edtName.focus();
		}//if
	} //edtName_leave

	private boolean deleteItem(TreeNodeObj curNode)
	{
		// Returns true only when the item was really removed, because cutItem fills the clipboard
		// only in that case.
		ContourTreeNode cntNode = getNodeData(curNode);
		Contour contour = cntNode.getData();
		String text = null;
		if (isContainsUsableNode(cntNode))
		{
			// Bit 0x10 marks a folder, bit 1 a path and bit 2 a section, tested in that order.
			if ((contour.getType() & 0x10) > 0)	//папка
				text = USEABLE_FOLDER_STR;
			else if ((contour.getType() & 1) > 0)	//путь
				text = null;
			else if ((contour.getType() & 2) > 0)	//сечение
				text = USEABLE_SEC_STR;
			MessageBox.show(this, text, this.getText(), 48);
			return false;
		}//if
		text = REMOVE_STR;
		if ((contour.getType() & 0x10) > 0)
			text += FOLDER_STR;	//папка
		else if ((contour.getType() & 1) > 0)
			text += PATH_STR;	//путь
		else if ((contour.getType() & 2) > 0)
			text += SECTION_STR;	//сечение
		text += contour.getName();
		// A return of 7 from the confirmation aborts without changes.
		if (MessageBox.show(
															this, 
															text,
															this.getText(), 
															36) 
		== 7)
			return false;
		// The parent is read before removal, because a removed node no longer reports it. The view
		// node and the model node are both removed so the two trees stay in step.
		TreeNodeObj parent = (TreeNodeObj)curNode.getParent();
		curNode.remove();
		cntNode.remove();
//Если в папке не осталось ни одного элемента, то ее нужно свернуть.
		if (parent.getNodeCount() == 0)
			parent.collapse();
		return true;
	} //deleteItem

	private void cutItem(TreeNodeObj curNode)
	{
		// The deep copy is made before deleteItem, which detaches cntNode. If the user refuses,
		// the copy is dropped and the clipboard is kept.
		ContourTreeNode 
		cntNode = getNodeData(curNode),
		cntTreeNode = new ContourTreeNode();
		cntTreeNode.copyContourTreeNode(cntNode, cntTreeNode);
		if (deleteItem(curNode))
		{
			m_copyTree = cntTreeNode;
			// Anything without the section bit counts as a path. setOperationFlags uses these two
			// flags to allow paste only into the matching branch.
			m_copySection = (cntNode.getData().getType() & 2) > 0;
			m_copyPath = !m_copySection;
			m_pastItem = true;
			butPast.setEnabled(m_pastItem);
		}//if
	} //cutItem

	private void copyItem(TreeNodeObj curNode)
	{
		// Same clipboard setup as cutItem but without deleting. The snapshot is taken now, so
		// later edits to the original do not reach it.
		ContourTreeNode cntNode = getNodeData(curNode);
		m_copyTree = new ContourTreeNode();
		m_copyTree.copyContourTreeNode(cntNode, m_copyTree);
		m_copySection = (cntNode.getData().getType() & 2) > 0;
		m_copyPath = !m_copySection;
		m_pastItem = true;
		butPast.setEnabled(m_pastItem);
	} //copyItem

	private TreeNodeObj createTreeNodeObj(Contour contour)
	{
		// Builds a model node for the contour and a view node linked to it. The caller attaches
		// both to their parents.
		ContourTreeNode cntTreeNode = new ContourTreeNode(contour);
		TreeNodeObj tNode = new TreeNodeObj();
		tNode.setText(cntTreeNode.getData().getName());
		tNode.setNodeData(cntTreeNode);
		ProfileUtil.setImageIndex(tNode, ProfileUtil.getImageIndex(contour.getType()));
		return tNode;
	} //createTreeNodeObj

	private TreeNodeObj getWhereAddNode(TreeNodeObj curNode)
	{
		// A folder receives new items itself. For a profile, the new item goes into the profile's
		// own parent folder.
		ContourTreeNode cntTreeNode = getNodeData(curNode);
		int type = cntTreeNode.getData().getType();
		boolean mask = (type & 0x10) > 0; //папка
		if (mask)
			return curNode;
		return (TreeNodeObj)curNode.getParent();
	} //getWhereAddNode

	private void pastItem(TreeNodeObj curNode)
	{
		// The clipboard is copied again on each paste, so pasting several times yields independent
		// nodes. A pasted folder gets its view children built from the copy.
		ContourTreeNode cntTreeNode = new ContourTreeNode();
		cntTreeNode.copyContourTreeNode(m_copyTree, cntTreeNode);
		int ctype = cntTreeNode.getData().getType();
		TreeNodeObj node = new TreeNodeObj();
		node.setText(cntTreeNode.getData().getName());
		node.setNodeData(cntTreeNode);
		ProfileUtil.setImageIndex(node, ProfileUtil.getImageIndex(ctype));
		if ((ctype & 0x10) > 0) //папка
			createTreeViewData(node, cntTreeNode);
		TreeNodeObj parent = getWhereAddNode(curNode);
		ContourTreeNode parentCntTreeNode = getNodeData(parent);
		// Name clashes are checked in the target folder before anything is attached, so a rejected
		// paste changes nothing.
		if (isExist(parentCntTreeNode, cntTreeNode.getData().getName()))
		{
			MessageBox.show(this, ITEM_EXIST_STR, ERR_CAP_STR, 48);
			return;
		}//if
		ContourTreeNode srcNode = getNodeData(curNode);
		int srcCType = srcNode.getData().getType();
		// When a folder is selected, the item is appended to it. When a profile is selected, it
		// goes in at the profile's index, just before it, in both the model and the view.
		if ((srcCType & 0x10) > 0) //папка
		{
			srcNode.addNode(cntTreeNode);
			parent.addNode(node);
		}//if
		else
		{
			int index = curNode.getIndex();
			parentCntTreeNode.insertNode(index, cntTreeNode);
			parent.insertNode(index, node);
		}//else
		tVProfile.setSelectedNode(node);
	} //pastItem

	private void renameItem(TreeNodeObj curNode)
	{
		ContourTreeNode cntTreeNode = getNodeData(curNode);
		if (cntTreeNode == null)
			return;
		String oldName = cntTreeNode.getData().getName();
		String newName = showDesignationForm(RENAME_CAP_STR, oldName);
		// A cancelled dialog or an unchanged name does nothing. A name already used by a sibling
		// is rejected before anything is renamed.
		if (newName != null && !oldName.equals(newName))
		{
			if (isExist(cntTreeNode.getParent(), newName))
			{
				MessageBox.show(this, ITEM_EXIST_STR, ERR_CAP_STR, 48);
				return;
			}//if
			((TreeNode)curNode).setText(newName);
			cntTreeNode.getData().setName(newName);
		}//if
	} //renameItem

	private void setItem(TreeNodeObj curNode)
	{
		// Stores m_curContour under the name in edtName in the target folder. A new name is
		// appended. A folder with that name is an error. A profile with that name has its contour
		// data replaced while its tree nodes stay in place.
		TreeNodeObj parent = getWhereAddNode(curNode);
		String name = edtName.getText();
		ContourTreeNode parentCntTreeNode = getNodeData(parent);
		ContourTreeNode found = parentCntTreeNode.find(name);
		m_curContour.setName(name);
		TreeNodeObj node = createTreeNodeObj(m_curContour);
		if (found == null)
		{
			parentCntTreeNode.addNode(getNodeData(node));
			parent.addNode(node);
			tVProfile.setSelectedNode(node);
		}//if
		else
		{
			int type = found.getData().getType();
			if ((type & 0x10) > 0) //папка
			{
				MessageBox.show(this, PROF_ITEM_SAME_NAME_STR,
				ERR_CAP_STR, 48);
			}//if
			else
			{
//ЗАМЕНЯЕМ
				TreeNodeObj oldNode = (TreeNodeObj)parent.getNode(found.getIndex());
				ContourTreeNode oldNodeData = getNodeData(oldNode);
				oldNodeData.setData(getNodeData(node).getData());
				tVProfile.setSelectedNode(oldNode);
			}//else
		}//else
	} //setItem

	private void setOperationFlags(ContourTreeNode cntTreeNode)
	{
		// mask marks the root. isSingle needs both bits 0x10 and 0x20, and such nodes cannot be
		// deleted, renamed, cut or copied, though a folder may still be created there.
		boolean mask = cntTreeNode.getParent() == null; //корень
		int type = cntTreeNode.getData().getType();
		boolean
		isSingle = (type & 0x30) == 0x30;
		type = cntTreeNode.getData().getType();
		// Paste is allowed when the node's path bit meets a path on the clipboard or its section
		// bit meets a section. For example, type 0x12 with a copied section allows paste.
		m_pastItem = ((type & 1) > 0) & m_copyPath ||
		((type & 2) > 0) & m_copySection;
		m_deleteItem = !mask & !isSingle;
		m_createFolder = !mask;
		m_renameItem = !mask & !isSingle;
		m_cutItem = !mask & !isSingle;
		m_copyItem = !mask & !isSingle;
		m_pastItem &= !mask;
		m_setItem = !mask;
		// Drawing is offered for any non-folder. butToDraw itself checks that m_curContour exists.
		m_drawItem = (type & 0x10) == 0;
		if (m_curContour != null)
		{
//Функция setItem
			type = cntTreeNode.getData().getType();
			// A captured contour can only be stored in the branch of its own kind: the path bit of
			// the node and of the contour must agree.
			mask = (type & 1) == (m_curContour.getType() & 1);
			m_setItem &= mask;
		}//if
		else
			m_setItem = false;
	} //setOperationFlags

	private void setOperationCtrlEn()
	{
		butDel.setEnabled(m_deleteItem);
		butFolder.setEnabled(m_createFolder);
		butRename.setEnabled(m_renameItem);
		butCut.setEnabled(m_cutItem);
		butCopy.setEnabled(m_copyItem);
		butPast.setEnabled(m_pastItem);
		butSet.setEnabled(m_setItem);
		butToDraw.setEnabled(m_drawItem);
		// The name editor, its label, the select button and the preview group follow
		// m_createFolder, so they are disabled only at the root. They change only when the
		// editor's state differs.
		if (edtName.getEnabled() != m_createFolder)
		{
			setControlEn(edtName, m_createFolder);
			lblName.setEnabled(m_createFolder);
			butSel.setEnabled(m_createFolder);
			grBoxPreview.setEnabled(m_createFolder);
		}//if
	} //setOperationCtrlEn

	private void selectItem(ContourTreeNode cntTreeNode)
	{
		Contour contour = cntTreeNode.getData();
		int type = contour.getType();
		// For a folder, the preview keeps showing the last profile in m_curContour, so a profile
		// can be captured and then stored into a chosen folder.
		if ((type & 0x10) > 0)
		{
			ProfileUtil.drawProfile(m_curContour, picBoxPreview);
			setContourSize(m_curContour);
			return;
		}//if
//Создаем копию контура, так как нам нужно отрисовать копию
		m_curContour = new Contour(contour);
		ProfileUtil.drawProfile(m_curContour, picBoxPreview);
		setContourSize(m_curContour);
		edtName.setText(m_curContour.getName());
	} //selectItem

	private void setProfileTreeAfterSort()
	{
		// The old root is read before removeAll. Its detached subtree still holds the expansion
		// icons, which expandAfterSort replays onto the rebuilt view by matching texts. The
		// previous selection is found again the same way.
		TreeNode node = tVProfile.getNode(0);
		TreeNode selNode = tVProfile.getSelectedNode();
		TreeNodeObj cntNode = new TreeNodeObj();
		cntNode.setText(BANK_CAP);
		cntNode.setNodeData(m_profileTree);
		ProfileUtil.setImageIndex(cntNode, 4);
		createTreeViewData(cntNode, m_profileTree);
		tVProfile.beginUpdate();
		tVProfile.removeAll();
		tVProfile.addNode(cntNode);
		expandAfterSort(cntNode, node);
		if (node.getImageIndex() == 5)
			cntNode.expand();
		selectNode(tVProfile, selNode);
		tVProfile.endUpdate();	
	} //setProfileTreeAfterSort

	private void expandAfterSort(TreeNode node, TreeNode oldNode)
	{
		// Walks the old and new children in parallel by text and expands each new node whose old
		// counterpart had image index 1, meaning expanded. The lookup assumes every old child text
		// is still present after sorting.
		TreeNode 
		sub = oldNode.getFirstNode(),
		subFndNode;
		int count = oldNode.getNodeCount();
		for (int i = 0; i < count; i++)
		{
			subFndNode = findNode(node, sub.getText());
			expandAfterSort(subFndNode, sub);
			if (sub.getImageIndex() == 1)
				subFndNode.expand();
			sub = sub.getNextNode();
		}//for
	} //expandAfterSort

	private void addFolder(TreeNodeObj curNode)
	{
		ContourTreeNode cntTreeNode = getNodeData(curNode);
		if (cntTreeNode == null)
			return;
		// The dialog is pre-filled with the current item's name.
		String
		oldName = cntTreeNode.getData().getName(),
		newName = showDesignationForm(FOLDER_CAP_STR, oldName);
		if (newName == null)
			return;
		TreeNodeObj parent = getWhereAddNode(curNode);
		ContourTreeNode parentCntTreeNode = getNodeData(parent);
		if (isExist(parentCntTreeNode, newName))
		{
			MessageBox.show(this, ITEM_EXIST_STR, ERR_CAP_STR, 48);
			return;
		}//if
		int type = parentCntTreeNode.getData().getType();
//Тип определяется сечение или путь
		type = 0x10 | ((type & 1) > 0 ? 1 : 2);
		Contour contour = new Contour(newName);
		contour.setType(type);
		TreeNodeObj tNode = createTreeNodeObj(contour);
		parent.addNode(tNode);
		getNodeData(parent).addNode(getNodeData(tNode));
		tVProfile.setSelectedNode(tNode);
	} //addFolder

	private void init()
	{
		// Clears the designer placeholders. setLanguage must run before readData, because a
		// rebuilt bank takes its branch captions from SECTION_CAP and PATH_CAP.
		tVProfile.removeAll();
		setLanguage();
		readData();
		// The first model branch is always the sections and the second the paths. Both are renamed
		// to the current language even when loaded from file.
		ContourTreeNode cntTreeNode = m_profileTree.getFirstNode();
		cntTreeNode.getData().setName(SECTION_CAP);
		cntTreeNode = cntTreeNode.getNextNode();
		cntTreeNode.getData().setName(PATH_CAP);
		TreeNodeObj cntNode = new TreeNodeObj();
		cntNode.setText(BANK_CAP);
		cntNode.setNodeData(m_profileTree);
		ProfileUtil.setImageIndex(cntNode, 4);
		createTreeViewData(cntNode, m_profileTree);
		tVProfile.addNode(cntNode);
		tVProfile.setSelectedNode(cntNode);
		// Calls the selection handler directly so the flags, preview and buttons are set up for
		// the root before any user action.
		tVProfile_afterSelect(tVProfile, new TreeViewCancelEvent(cntNode, false));
	} //init

	private void readData()
	{
		String dataPath = FurConst.getDataPath();
		// One file per language: Profile plus the language suffix plus .dat in the material
		// folder. writeData uses the same name.
		String nameFile = new String("Profile");
		String lang = Utils.getLangStr();
		m_profileTree = 
			ContourTreeNode.readTree(
				dataPath + "material\\" + nameFile + lang + ".dat");
		// A missing file, or one whose root does not have exactly two branches, is replaced by an
		// empty bank.
		if (m_profileTree == null || m_profileTree.getNodeCount() != 2)
		{
//Создаем банк профилей
			m_profileTree = ProfileUtil.initContourTree(SECTION_CAP, PATH_CAP);
		}//if
//Читаем данные по материалу
		readMaterialData();	
	} //readData

	private void writeData()
	{
    // Without the legal flag, edits made in this session are discarded on close.
    if (m_legal_bCAD)
    {
		boolean createBakFile = getCreateBak();
		String 
		nameFile = "material\\" + "Profile" + Utils.getLangStr() + ".dat",
		dataPath = FurConst.getDataPath();
		m_profileTree.writeTree(dataPath + nameFile, createBakFile);
		ReadWriteMaterial.setCreateBakFile(createBakFile);
		ReadWriteMaterial.writeMaterialData(FurConst.getDataPath() + "material\\", 
		m_visualPropList, m_textureList, m_producerList, m_currencyList,
		m_operationList, m_tree);
    }//if
	} //writeData

	private void setModalFormLocation(Form form)
	{
		// Centres the dialog on this form: the form's centre in screen coordinates minus half the
		// dialog's size. For example, centre (400,300) and a 200x100 dialog give the top-left
		// corner (300,250).
		Point cur = this.pointToScreen(new Point(this.getWidth()/2, this.getHeight()/2));
		cur.x -= form.getWidth()/2;	cur.y -= form.getHeight()/2;
		form.setLocation(cur);
	} //setModalFormLocation

	private void showAfterSelect()
	{
		// Unmarks whatever the user picked in bCAD before showing the form again, so the selection
		// does not persist in the drawing.
		bCAD.remFromMarked(m_ctxt, bCAD.getSelectedObjects(m_ctxt), false);
		this.show();
	} //showAfterSelect

	private void setLanguage()
	{
		// Replaces the Russian defaults with string-table entries. These are static fields, so the
		// change applies to every instance.
		BANK_CAP = Str(ProfileStr.ID_BANK_CAP);
		SECTION_CAP = Str(ProfileStr.ID_SECTION_CAP);
		PATH_CAP = Str(ProfileStr.ID_PATH_CAP);
		OK_STR = Str(ProfileStr.ID_OK);
		CANCEL_STR = Str(ProfileStr.ID_CANCEL);
		DESIGNATION_STR = Str(ProfileStr.ID_DESIGNATION);
		ERR_CAP_STR = Str(ProfileStr.ID_ERR_CAP);
		ERR_TEXT_STR = Str(ProfileStr.ID_ERR_TEXT);
		RENAME_CAP_STR = Str(ProfileStr.ID_RENAME_CAP);
		FOLDER_CAP_STR = Str(ProfileStr.ID_FOLDER_CAP);
		ITEM_EXIST_STR = Str(ProfileStr.ID_ITEM_EXIST);
		SEL_OBJ_STR = Str(ProfileStr.ID_SEL_OBJ);
		GET_POINT_STR = Str(ProfileStr.ID_GET_POINT);
		ANOTHER_C_STR = Str(ProfileStr.ID_ANOTHER_C);
		ERR_SEC_CR_STR = Str(ProfileStr.ID_ERR_SEC_CR);
		ERR_PATH_CR_STR = Str(ProfileStr.ID_ERR_PATH_CR);
		PROF_ITEM_SAME_NAME_STR = Str(ProfileStr.ID_PROF_ITEM_SAME_NAME);
		REMOVE_STR = Str(ProfileStr.ID_REMOVE);
		PATH_STR = Str(ProfileStr.ID_PATH);
		SECTION_STR = Str(ProfileStr.ID_SECTION);
		FOLDER_STR = Str(ProfileStr.ID_FOLDER);
		USEABLE_FOLDER_STR = Str(ProfileStr.ID_USEABLE_FOLDER);
		USEABLE_SEC_STR = Str(ProfileStr.ID_USEABLE_SEC);
		this.setText(Str(ProfileStr.ID_CAPTION));
		butExit.setText(Str(ProfileStr.ID_EXIT));
		lblName.setText(Str(ProfileStr.ID_NAME));
		grBoxPreview.setText(Str(ProfileStr.ID_PREVIEW));
		butSel.setText(Str(ProfileStr.ID_SEL_PROFILE));
		mnuRename.setText(Str(ProfileStr.ID_RENAME));
		mnuFolder.setText(Str(ProfileStr.ID_CREATE_FOLDER));
		mnuCut.setText(Str(ProfileStr.ID_CUT));
		mnuCopy.setText(Str(ProfileStr.ID_COPY));
		mnuPast.setText(Str(ProfileStr.ID_PAST));
		mnuDel.setText(Str(ProfileStr.ID_DELETE));
		mnuMoveUp.setText(Str(ProfileStr.ID_MOVE_UP));
		mnuMoveDw.setText(Str(ProfileStr.ID_MOVE_DW));
		lblSize.setText(Str(ProfileStr.ID_OVERALL_SIZE));
		lblMM.setText(Str(ProfileStr.ID_MM));
	} //setLanguage

	private String Str(int idx)
	{
		// Looks up a localized text by its index in bCAD's string table.
		return bCAD.stringTable.getString(idx);
	} //Str

	public void dispose()
	{
		// Releases the designer component container after the form itself.
		super.dispose();
		components.dispose();
	}
}
