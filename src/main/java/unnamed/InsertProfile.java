/*
 * Builds furniture profiles by sweeping a section contour, taken from the profile bank or from an
 * assortment entry, along a path taken from the contour bank, from chosen edges of a board, or
 * from objects picked in the host drawing. The constructor lays out the controls, loads the
 * profile contour tree and the material tree, and fills three tree views. On first activation it
 * either restores the last settings from the registry or loads the profile being edited. The
 * selection getters also record tree positions in m_treeSec, m_treePath and m_treeA, which
 * writeData and insertProfile read, so those getters must run first.
 */
package unnamed;

import JalviLor.Arc;
import JalviLor.ContItem;
import JalviLor.ContPath;
import JalviLor.ContUtil;
import JalviLor.Contour;
import JalviLor.ContourTreeNode;
import JalviLor.PolyLine;

import FlatControl.FlatBase;
import FlatControl.FlatButton;

import FurOption.MaterialConst;

import cbut.BreakLine;
import cbut.ColorButton;

import com.ms.wfc.app.Application;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.io.MemoryStream;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.ui.ToolBar;
import com.ms.wfc.ui.ToolBarButton;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

import fo.BoardObject;
import fo.Corner;
import fo.FigBoard;
import fo.FurObjectMat;
import fo.FurUtil;
import fo.FurnitureObject;
import fo.Material;
import fo.Profile;
import fo.ProfileAssortment;
import fo.SelectBoard;
import fo.SmpBoard;
import fo.material.Assortment;
import fo.material.ListMat;
import fo.material.ListObject;
import fo.material.MatTreeNode;
import fo.material.MaterialUtil;
import fo.material.ReadWriteMaterial;
import fo.material.TreeViewNode;
import fo.ui.ComboBoxEx;
import fo.ui.FurConst;
import fo.ui.SelectMatForm;
import fo.ui.SimpleForm;
import fo.ui.TreeNodeObj;
import fo.util.SnapEditor;
import fo.util.Utils;

import java.util.Vector;

import ppg.ui.bCADForm;

/**
 * The form works in two independent modes: m_pathMode (bank, board or picked objects) follows the
 * path tab, and m_secMode (section or assortment) follows the section tab. Every creation and
 * preview step branches on these two fields.
 */
public class InsertProfile extends bCADForm implements IProfileConst
{
	/**
	 * Set by readMaterialData and readProfiles. init fills the views only when both are true, and
	 * initInsertProfile returns null when either is false.
	 */
	private boolean _matReadOK = false;
	private boolean _profReadOK = false;
	/**
	 * Stays true until the first onActivate. Before that, setEditProfile only adjusts captions and
	 * tabs, and the real load happens when onActivate calls it again.
	 */
	private boolean _firstActivate = true;
	/**
	 * The Unicode defaults below are replaced by setLanguage with entries from the host string
	 * table. They are static, so every instance shares the strings loaded last.
	 */
	private static String ERR_CAP_STR = "\u041e\u0448\u0438\u0431\u043a\u0430";
	private static String ERR_PATH_CR_STR = "\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u043f\u0443\u0442\u0438";
	private static String SEL_OBJ_STR = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0432\u0443\u0445\u043c\u0435\u0440\u043d\u044b\u0435 \u043e\u0431\u044a\u0435\u043a\u0442\u044b, \u043f\u0440\u0430\u0432\u0430\u044f \u043a\u043d\u043e\u043f\u043a\u0430 \u043c\u044b\u0448\u0438 \u0434\u043b\u044f \u0432\u044b\u0445\u043e\u0434\u0430";
	private static String GET_POINT_STR = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0431\u0430\u0437\u043e\u0432\u0443\u044e \u0442\u043e\u0447\u043a\u0443";
	private static String ANOTHER_C_STR = "\u0414\u0440\u0443\u0433\u043e\u0439 \u0443\u0433\u043e\u043b \u043f\u0440\u044f\u043c\u043e\u0443\u0433\u043e\u043b\u044c\u043d\u0438\u043a\u0430";

	private static String MSG_ERR_MAT = "\u041e\u0448\u0438\u0431\u043a\u0430 \u0447\u0442\u0435\u043d\u0438\u044f \u0431\u0430\u043d\u043a\u0430 \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u043e\u0432";
	private static String MSG_ERR_PROF = "\u041e\u0448\u0438\u0431\u043a\u0430 \u0447\u0442\u0435\u043d\u0438\u044f \u0431\u0430\u043d\u043a\u0430 \u043f\u0440\u043e\u0444\u0438\u043b\u0435\u0439";
	private static String MSG_SEL_BOARD = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043f\u0440\u044f\u043c\u043e\u0443\u0433\u043e\u043b\u044c\u043d\u0443\u044e \u0438\u043b\u0438 \u0444\u0438\u0433\u0443\u0440\u043d\u0443\u044e \u043f\u0430\u043d\u0435\u043b\u044c";
	private static String MSG_SEL_PATH = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043f\u0443\u0442\u044c \u0434\u043b\u044f \u043f\u043e\u0441\u0442\u0440\u043e\u0435\u043d\u0438\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
	private static String MSG_SEL_SECTION = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0435\u0447\u0435\u043d\u0438\u0435 \u0434\u043b\u044f \u043f\u043e\u0441\u0442\u0440\u043e\u0435\u043d\u0438\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
	private static String MSG_SEL_ASSORTMENT = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u043e\u0440\u0442\u0430\u043c\u0435\u043d\u0442 \u0434\u043b\u044f \u043f\u043e\u0441\u0442\u0440\u043e\u0435\u043d\u0438\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
	private static String MSG_SEL_MAT = "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b \u0434\u043b\u044f \u043f\u043e\u0441\u0442\u0440\u043e\u0435\u043d\u0438\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
	private static String MSG_TYPE_NAME = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u0430\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u043d\u0438\u0435 \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
	private static String MSG_TYPE_CODE = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043a\u043e\u0434 \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
	private static String BANK_CAP = "\u0422\u0438\u043f\u044b \u043f\u0440\u043e\u0444\u0438\u043b\u0435\u0439";
	private static String SECTION_CAP = "\u0421\u0435\u0447\u0435\u043d\u0438\u044f";
	private static String PATH_CAP = "\u041f\u0443\u0442\u0438";
	private static String PROFILE_MAT = "\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u044b \u043f\u0440\u043e\u0444\u0438\u043b\u0435\u0439";
	private static String PROF_COVER_MAT = "\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u044b \u043f\u043e\u043a\u0440\u044b\u0442\u0438\u044f";
	private static String ASSORTMENT = "\u0421\u043e\u0440\u0442\u0430\u043c\u0435\u043d\u0442";
	private static String OK_STR = "\u041e\u041a";
	private static String CANCEL_STR = "\u041e\u0442\u043c\u0435\u043d\u0430";
	private static String  NO_MAT = "\u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442";
	private static String  READY_STR = "\u0413\u043e\u0442\u043e\u0432\u043e";
	private static String  PREV_SEC_STR = "\u041e\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0435\u0435";
	private static String  PREV_PATH_STR = "\u041e\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0438\u0439";
	private static String EDIT_CAP_STR = "\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043f\u0440\u043e\u0444\u0438\u043b\u0435\u0439";
	
	/**
	 * Host context handle passed to every drawing, selection and transform call.
	 */
	private long m_ctxt;
	/**
	 * Root of the profile bank; readProfiles accepts it only with exactly two children: child 0
	 * holds sections, child 1 holds paths.
	 */
	private ContourTreeNode m_profileTree;
	/**
	 * Material tree; children 3, 4 and 5 are used for profile materials, cover materials and
	 * assortments.
	 */
	private MatTreeNode m_tree;
	/**
	 * One material picker dialog shared by butMat_click and butMatCover_click; each call
	 * reconfigures its tree, caption and the no-material option.
	 */
	private SelectMatForm m_selForm;
	/**
	 * The chosen profile material, the view tree built from it on first use, and the cached
	 * selected node; the cover fields below follow the same pattern.
	 */
	private Material m_profMat = null;
	private TreeViewNode m_profMatNode = null;
	private TreeViewNode m_profMatSelNode = null;
	private Material m_profMatCover = null;
	private TreeViewNode m_profMatCoverNode = null;
	private TreeViewNode m_profMatCoverSelNode = null;
	/**
	 * Always the selected path tab index plus one, so tabs 0, 1 and 2 map to CONTOUR_MODE,
	 * BOARD_MODE and OBJECT_MODE.
	 */
	private int m_pathMode = CONTOUR_MODE;
	private int m_secMode = ASSORTMENT_MODE;
	/**
	 * Tree positions of the current path, section and assortment, filled as a side effect of
	 * getPath, getSection and getAssortment and null when nothing valid is selected.
	 */
	private String[] m_treePath = null;
	private String[] m_treeSec = null;
	private String[] m_treeA = null;
	private boolean m_editMode = false;
	/**
	 * True when the edited profile keeps its own path, so insertProfile leaves its mode unchanged.
	 */
	private boolean m_oldPath = false;
	/**
	 * Further object IDs that receive the same settings after the edited profile is updated.
	 */
	private int[] m_editObjID = null;
	private Profile m_editProf = null;
	/**
	 * Becomes true once an edit has been applied; getChangeProfile returns it and createProfile
	 * uses it to tell a finished edit from a failed check.
	 */
	private boolean m_isEdited = false;

	/**
	 * Value names under the Profiles registry subkey, written by writeData and read back by
	 * readData.
	 */
	private static final String REG_NAME = "Name";
	private static final String REG_CODE = "Code";
	private static final String REG_MATERIAL = "Material";
	private static final String REG_MAT_COVER = "MaterialCover";
	private static final String REG_BY_VIEW = "ByView";
	private static final String REG_SECTION = "Section";
	private static final String REG_PATH = "Path";
	private static final String REG_ASSORTMENT = "Assortment";
	private static final String REG_COLOR = "Color";
	private static final String REG_MIRROR_X = "MirrorX";
	private static final String REG_MIRROR_Y = "MirrorY";
	private static final String REG_PREVIEW_PATH = "PreviewPath";
	private static final String REG_PREVIEW_SEC = "PreviewSec";
	private static final String REG_SEC_MODE = "SectionMode";
	/**
	 * The path mode values match tab positions; the section mode values are separate and can
	 * overlap them numerically.
	 */
	private static final int CONTOUR_MODE = 1; // Tab page number
	private static final int BOARD_MODE = 2; // Tab page number
	private static final int OBJECT_MODE = 3; // Tab page number
	private static final int SECTION_MODE = 1;
	private static final int ASSORTMENT_MODE = 2;

	/**
	 * Preview windows, created the first time their toggle button changes.
	 */
	private PreviewProfForm m_previewPath = null;
	private PreviewProfForm m_previewSec = null;
	/**
	 * The selected board; for a simple board m_sel holds one flag per contour item in m_boardCont,
	 * for a figure board a single flag, and m_figBoardVert holds its outline already scaled to the
	 * picture box.
	 */
	private BoardObject m_board;
	private Point[] m_figBoardVert;
	private ContItem[] m_boardCont;
	private boolean[] m_sel;
	/**
	 * Path picked in the drawing and the view transform captured when it was picked; getPath and
	 * getTform use both in OBJECT_MODE.
	 */
	Contour m_bCAD_Path = null;
	Tform m_bCAD_Path_tf = null; // Transform of the path selected in bCAD
	
	Container components = new Container();
	BreakLine breakLine1 = new BreakLine();
	private Button butInsert = new Button();
	Label lblMat = new Label();
	GroupBox grBoxPath = new GroupBox();
	TabControl tabCtrl = new TabControl();
	TabPage tabCont = new TabPage();
	TabPage tabBoard = new TabPage();
	TabPage tabObj = new TabPage();
	TreeView tVPath = new TreeView();
	Button butSelPanel = new Button();
	Label lblCont = new Label();
	PictureBox picBoxBoard = new PictureBox();
	Label lblCode = new Label();
	Edit edtCode = new Edit();
	FlatButton butMirrorHorz = new FlatButton();
	FlatButton butMirrorVert = new FlatButton();
	Button butMatCover = new Button();
	TreeView tVSection = new TreeView();
	TabPage tabPageByA = new TabPage();
	Label lblProfCover = new Label();
	TreeView tVAssortment = new TreeView();
	ImageList imgListTv = new ImageList();
	Button butSelObj = new Button();
	PictureBox picBox_bCAD_Path = new PictureBox();
	Button butExit = new Button();
	TabPage tabPageBySec = new TabPage();
	TabControl tabCtrlSec = new TabControl();
	ImageList imList21x13 = new ImageList();
	ColorButton butColor = new ColorButton();
	GroupBox grBoxSection = new GroupBox();
	ImageList imList16x16Ctrl = new ImageList();
	FlatButton butPreviewPath = new FlatButton();
	Button butMat = new Button();
	ComboBoxEx cboName = new ComboBoxEx();
	Label lblName = new Label();
	FlatButton butPreviewSec = new FlatButton();
	
	
	/**
	 * Clicks are ignored until a board has been selected, because m_sel and m_boardCont are unset
	 * until then.
	 */
	private void picBoxBoard_mouseDown(Object sender, MouseEvent e)
	{
		if(m_board == null) return;
		selectBoardEdge(e.x, e.y);
	}
	
	/**
	 * The picture is split into a 3x3 grid and the click is turned into a cell number 0..8 counted
	 * from the bottom row. For a 232x232 box, cells are 77 pixels; a click at (200, 20) gives col
	 * 2 and top row 0, so cellInd is (2-0)*3+2 = 8, the top-right corner. A figure board has one
	 * contour, so any click selects it.
	 */
	private void selectBoardEdge(int x, int y)
	{
		Point pSize = picBoxBoard.getClientSize();
		// Cell index in the 3x3 grid, rows counted from the bottom
		int col = x / (pSize.x / 3);
		int cellInd = (2 - y / (pSize.y / 3)) * 3 + col;

		if(m_board instanceof SmpBoard)
			setSelIndexes(cellInd, (SmpBoard) m_board);
		else if(m_board instanceof FigBoard)
			m_sel[0] = true;

		drawBoard();
	}
	
	/**
	 * Builds the board outline anticlockwise: left-bottom corner, bottom side, right-bottom
	 * corner, right side, right-top corner, top side, left-top corner, left side. A corner that
	 * yields null takes no slot, so the positions match getSideIndex and getCornerIndex. On any
	 * exception it returns false and leaves m_boardCont as it was.
	 */
	private boolean createSmpBoardCont(SmpBoard bd)
	{
		boolean isOK = true;

		try
		{
			double hS = ((BoardObject) bd).getSizeA();
			double vS = ((BoardObject) bd).getSizeB();
			ContItem[] cArr = new ContItem[bd.getEdges().length];
			int cInd = 0;

			cArr[cInd] = getCornerItem(hS, vS, bd.cnLB, 0);
			if (cArr[cInd] != null)
				cInd++;
			// Sides always take a slot, so the index advances unconditionally.
			cArr[cInd++] = getSideItem(hS, vS, bd, 0);

			cArr[cInd] = getCornerItem(hS, vS, bd.cnRB, 1);
			if (cArr[cInd] != null)
				cInd++;
			cArr[cInd++] = getSideItem(hS, vS, bd, 1);

			cArr[cInd] = getCornerItem(hS, vS, bd.cnRT, 2);
			if (cArr[cInd] != null)
				cInd++;
			cArr[cInd++] = getSideItem(hS, vS, bd, 2);

			cArr[cInd] = getCornerItem(hS, vS, bd.cnLT, 3);
			if (cArr[cInd] != null)
				cInd++;
			// The last side needs no increment because nothing follows it.
			cArr[cInd] = getSideItem(hS, vS, bd, 3);

			m_boardCont = cArr;

		}
		catch (Exception ex)
		{
			isOK = false;
		}

		return isOK;
	}
	
	/**
	 * Runs the form as a stand-alone application with a fixed context value.
	 */
	public static void main(String[] args)
	{
		Application.run(new InsertProfile(9121976L));
	}
	
	/**
	 * Creates and lays out the form controls
	 */
	private void initForm()
	{
		IResourceManager resources = new ResourceManager(this, "InsertProfile");

		this.setText("\u0412\u0441\u0442\u0430\u0432\u043a\u0430 \u043f\u0440\u043e\u0444\u0438\u043b\u0435\u0439");
		this.setAutoScaleBaseSize(new Point(5, 13));
		setBorderStyle(3);
		this.setClientSize(new Point(588, 456));
		setMaximizeBox(false);
		setMinimizeBox(false);
		setStartPosition(1);

		breakLine1.setAnchor(14);
		breakLine1.setLocation(new Point(4, 417));
		breakLine1.setSize(new Point(581, 8));
		breakLine1.setTabIndex(3);
		breakLine1.setTabStop(false);
		breakLine1.setText("breakLine1");

		butInsert.setAnchor(6);
		butInsert.setLocation(new Point(12, 429));
		butInsert.setSize(new Point(80, 23));
		butInsert.setTabIndex(0);
		butInsert.setText("\u0412\u0441\u0442\u0430\u0432\u0438\u0442\u044c");
		butInsert.addOnClick(new EventHandler(this, "butInsert_click"));

		lblMat.setLocation(new Point(0, 350));
		lblMat.setSize(new Point(64, 16));
		lblMat.setTabIndex(1);
		lblMat.setTabStop(false);
		lblMat.setText("\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b");

		grBoxPath.setLocation(new Point(328, 0));
		grBoxPath.setSize(new Point(256, 416));
		grBoxPath.setTabIndex(4);
		grBoxPath.setTabStop(false);
		grBoxPath.setText("\u041f\u0443\u0442\u044c");

		tabCtrl.setLocation(new Point(4, 16));
		tabCtrl.setSize(new Point(248, 320));
		tabCtrl.setTabIndex(0);
		tabCtrl.setText("tabControl1");
		tabCtrl.setAppearance(1);
		tabCtrl.setItemSize(new Point(100, 24));
		tabCtrl.setSelectedIndex(2);
		tabCtrl.addOnSelectedIndexChanged(new EventHandler(this, "tabCtrl_selectedIndexChanged"));

		tabCont.setLocation(new Point(4, 28));
		tabCont.setSize(new Point(240, 280));
		tabCont.setTabIndex(0);
		tabCont.setText("\u0418\u0437 \u0431\u0430\u043d\u043a\u0430");

		tabBoard.setLocation(new Point(4, 28));
		tabBoard.setSize(new Point(240, 288));
		tabBoard.setTabIndex(1);
		tabBoard.setText("\u041f\u043e \u043f\u0430\u043d\u0435\u043b\u0438");

		tabObj.setLocation(new Point(4, 28));
		tabObj.setSize(new Point(240, 288));
		tabObj.setTabIndex(2);
		tabObj.setText("\u041f\u043e \u043e\u0431\u044a\u0435\u043a\u0442\u0430\u043c");

		butSelPanel.setLocation(new Point(0, 8));
		butSelPanel.setSize(new Point(240, 23));
		butSelPanel.setTabIndex(2);
		butSelPanel.setText("\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043f\u0430\u043d\u0435\u043b\u044c");
		butSelPanel.addOnClick(new EventHandler(this, "butSelPanel_click"));

		lblCont.setLocation(new Point(8, 36));
		lblCont.setSize(new Point(100, 16));
		lblCont.setTabIndex(1);
		lblCont.setTabStop(false);
		lblCont.setText("\u041a\u043e\u043d\u0442\u0443\u0440");

		picBoxBoard.setLocation(new Point(4, 52));
		picBoxBoard.setSize(new Point(232, 232));
		picBoxBoard.setTabIndex(0);
		picBoxBoard.setTabStop(false);
		picBoxBoard.setText("pictureBox1");
		picBoxBoard.setBorderStyle(2);
		picBoxBoard.setSizeMode(3);
		picBoxBoard.addOnMouseDown(new MouseEventHandler(this, "picBoxBoard_mouseDown"));

		lblCode.setLocation(new Point(8, 363));
		lblCode.setSize(new Point(88, 16));
		lblCode.setTabIndex(3);
		lblCode.setTabStop(false);
		lblCode.setText("\u041a\u043e\u0434");

		edtCode.setLocation(new Point(104, 360));
		edtCode.setSize(new Point(208, 20));
		edtCode.setTabIndex(4);
		edtCode.setText("DEFAULT");

		butMatCover.setLocation(new Point(72, 346));
		butMatCover.setSize(new Point(232, 23));
		butMatCover.setTabIndex(2);
		butMatCover.setText("button3");
		butMatCover.addOnClick(new EventHandler(this, "butMatCover_click"));

		tabPageByA.setBackColor(Color.CONTROL);
		tabPageByA.setLocation(new Point(4, 25));
		tabPageByA.setSize(new Point(304, 369));
		tabPageByA.setTabIndex(1);
		tabPageByA.setText("\u041f\u043e \u0441\u043e\u0440\u0442\u0430\u043c\u0435\u043d\u0442\u0443");

		lblProfCover.setLocation(new Point(0, 350));
		lblProfCover.setSize(new Point(64, 16));
		lblProfCover.setTabIndex(1);
		lblProfCover.setTabStop(false);
		lblProfCover.setText("\u041f\u043e\u043a\u0440\u044b\u0442\u0438\u0435");

		imgListTv.setBackColor(Color.WINDOW);
		imgListTv.setImageStream((ImageListStreamer) (resources.getObject("imgListTv_imageStream")));

		tVPath.setLocation(new Point(0, 8));
		tVPath.setSize(new Point(240, 264));
		tVPath.setTabIndex(0);
		tVPath.setText("treeView2");
		tVPath.setHideSelection(false);
		tVPath.setImageList(imgListTv);
		tVPath.setIndent(19);
		tVPath.addOnAfterSelect(new TreeViewEventHandler(this, "tVPath_afterSelect"));

		tVSection.setLocation(new Point(0, 8));
		tVSection.setSize(new Point(304, 240));
		tVSection.setTabIndex(0);
		tVSection.setText("treeView1");
		tVSection.setHideSelection(false);
		tVSection.setImageList(imgListTv);
		tVSection.setIndent(19);
		tVSection.addOnAfterSelect(new TreeViewEventHandler(this, "tVSection_afterSelect"));

		tVAssortment.setLocation(new Point(0, 8));
		tVAssortment.setSize(new Point(304, 240));
		tVAssortment.setTabIndex(0);
		tVAssortment.setText("treeView1");
		tVAssortment.setHideSelection(false);
		tVAssortment.setImageList(imgListTv);
		tVAssortment.setIndent(19);
		tVAssortment.addOnAfterSelect(new TreeViewEventHandler(this, "tVAssortment_afterSelect"));

		butSelObj.setLocation(new Point(0, 8));
		butSelObj.setSize(new Point(240, 23));
		butSelObj.setTabIndex(1);
		butSelObj.setText("\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u043f\u0443\u0442\u044c \u0432 \u043e\u043a\u043d\u0435 bCAD");
		butSelObj.addOnClick(new EventHandler(this, "butSelObj_click"));

		picBox_bCAD_Path.setBackColor(new Color(128, 255, 255));
		picBox_bCAD_Path.setLocation(new Point(4, 52));
		picBox_bCAD_Path.setSize(new Point(232, 232));
		picBox_bCAD_Path.setTabIndex(0);
		picBox_bCAD_Path.setTabStop(false);
		picBox_bCAD_Path.setText("pictureBox7");

		butExit.setAnchor(6);
		butExit.setLocation(new Point(100, 429));
		butExit.setSize(new Point(80, 23));
		butExit.setTabIndex(1);
		butExit.setText("\u0412\u044b\u0445\u043e\u0434");
		butExit.addOnClick(new EventHandler(this, "butExit_click"));

		tabPageBySec.setLocation(new Point(4, 25));
		tabPageBySec.setSize(new Point(304, 369));
		tabPageBySec.setTabIndex(0);
		tabPageBySec.setText("\u041f\u043e \u0441\u0435\u0447\u0435\u043d\u0438\u044e");

		tabCtrlSec.setLocation(new Point(4, 16));
		tabCtrlSec.setSize(new Point(312, 398));
		tabCtrlSec.setTabIndex(0);
		tabCtrlSec.setText("tabControl1");
		tabCtrlSec.setAppearance(1);
		tabCtrlSec.setSelectedIndex(0);
		tabCtrlSec.addOnSelectedIndexChanged(new EventHandler(this, "tabCtrlSec_selectedIndexChanged"));

		imList21x13.setImageSize(new Point(21, 13));
		imList21x13.setImageStream((ImageListStreamer) (resources.getObject("imList21x13_imageStream")));

		butMirrorHorz.setLocation(new Point(68, 296));
		butMirrorHorz.setSize(new Point(88, 24));
		butMirrorHorz.setTabIndex(6);
		butMirrorHorz.setText("");
		butMirrorHorz.setStyle(4);
		butMirrorHorz.setTextAlign(18);
		butMirrorHorz.setImageAlign(18);
		butMirrorHorz.setImageIndex(0);
		butMirrorHorz.setImageList(imList21x13);
		butMirrorHorz.setPushed(false);
		butMirrorHorz.setAutoUp(true);

		butMirrorVert.setLocation(new Point(164, 296));
		butMirrorVert.setSize(new Point(88, 24));
		butMirrorVert.setTabIndex(7);
		butMirrorVert.setText("");
		butMirrorVert.setStyle(4);
		butMirrorVert.setTextAlign(18);
		butMirrorVert.setImageAlign(18);
		butMirrorVert.setImageIndex(1);
		butMirrorVert.setImageList(imList21x13);
		butMirrorVert.setPushed(false);
		butMirrorVert.setAutoUp(true);

		butColor.setAnchor(6);
		butColor.setLocation(new Point(192, 429));
		butColor.setSize(new Point(44, 23));
		butColor.setTabIndex(2);
		butColor.setText("color");

		grBoxSection.setLocation(new Point(4, 0));
		grBoxSection.setSize(new Point(320, 416));
		grBoxSection.setTabIndex(8);
		grBoxSection.setTabStop(false);
		grBoxSection.setText("\u0421\u0435\u0447\u0435\u043d\u0438\u0435");

		imList16x16Ctrl.setBackColor(Color.LIGHTGRAY);
		imList16x16Ctrl.setImageStream((ImageListStreamer) (resources.getObject("imList16x16Ctrl_imageStream")));

		butPreviewPath.setLocation(new Point(226, 16));
		butPreviewPath.setSize(new Point(24, 24));
		butPreviewPath.setTabIndex(1);
		butPreviewPath.setText("");
		butPreviewPath.setStyle(4);
		butPreviewPath.setTextAlign(18);
		butPreviewPath.setImageAlign(18);
		butPreviewPath.setImageIndex(0);
		butPreviewPath.setImageList(imList16x16Ctrl);
		butPreviewPath.setPushed(false);
		butPreviewPath.setAutoUp(true);
		butPreviewPath.addOnCheckedChanged(new EventHandler(this, "butPreviewPath_checkedChanged"));

		butMat.setLocation(new Point(72, 346));
		butMat.setSize(new Point(232, 23));
		butMat.setTabIndex(2);
		butMat.setText("button3");
		butMat.addOnClick(new EventHandler(this, "butMat_click"));

		cboName.setLocation(new Point(104, 328));
		cboName.setSize(new Point(208, 21));
		cboName.setTabIndex(2);
		cboName.setText("DEFAULT");
		cboName.setSorted(true);

		lblName.setLocation(new Point(8, 331));
		lblName.setSize(new Point(88, 16));
		lblName.setTabIndex(1);
		lblName.setTabStop(false);
		lblName.setText("\u041d\u0430\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u043d\u0438\u0435");

		butPreviewSec.setLocation(new Point(288, 16));
		butPreviewSec.setSize(new Point(24, 24));
		butPreviewSec.setTabIndex(5);
		butPreviewSec.setText("");
		butPreviewSec.setStyle(4);
		butPreviewSec.setTextAlign(18);
		butPreviewSec.setImageAlign(18);
		butPreviewSec.setImageIndex(0);
		butPreviewSec.setImageList(imList16x16Ctrl);
		butPreviewSec.setPushed(false);
		butPreviewSec.setAutoUp(true);
		butPreviewSec.addOnCheckedChanged(new EventHandler(this, "butPreviewSec_checkedChanged"));

		this.setNewControls(new Control[]
			{
				grBoxSection,
				butColor,
				butExit,
				grBoxPath,
				butInsert,
				breakLine1
			});
		grBoxPath.setNewControls(new Control[]
			{
				butPreviewPath,
			tabCtrl});
		tabCtrl.setNewControls(new Control[]
			{
				tabCont,
				tabBoard,
			tabObj});
		tabCont.setNewControls(new Control[]
			{tVPath});
		tabBoard.setNewControls(new Control[]
			{
				picBoxBoard,
				lblCont,
				butSelPanel
			});
		tabObj.setNewControls(new Control[]
			{
				picBox_bCAD_Path,
			butSelObj});
		tabPageByA.setNewControls(new Control[]
			{
				butMatCover,
				lblProfCover,
				tVAssortment
			});
		tabPageBySec.setNewControls(new Control[]
			{
				butMat,
				lblMat,
				tVSection
			});
		tabCtrlSec.setNewControls(new Control[]
			{
			tabPageByA,
			tabPageBySec});
		grBoxSection.setNewControls(new Control[]
			{
				butMirrorVert,
				butMirrorHorz,
				edtCode,
				lblCode,
				cboName,
				lblName,
				butPreviewSec,
			tabCtrlSec});
	}
	
	/**
	 * Collects the texts of all ancestors, root first, then drops the root. For a node under R > A
	 * > B, pathVec is [R, A, B] and the result is [A, B]. It returns null when the node has no
	 * more than one ancestor.
	 */
	private String[] getMatTreeNodePath(TreeNode node)
	{
		Vector pathVec = new Vector();
		TreeNode curNode = node.getParent();

		while(curNode != null)
		{
			pathVec.insertElementAt(curNode.getText(), 0);
			curNode = curNode.getParent();
		}

		if(pathVec.size() > 1)
		{
			String[] path = new String[pathVec.size() - 1];
			for(int i = 0; i < path.length; i++)
				path[i] = (String) pathVec.elementAt(i+1);
			return path;
		}

		return null;
	}
	
	/**
	 * A view with two top-level nodes still holds the edit node that addEditNode inserted at index
	 * 0. Removing it first keeps repeated edits from stacking these nodes.
	 */
	private void removeUnusedNodes()
	{
		if (tVSection.getNodeCount() == 2)
			tVSection.getNode(0).remove();
		if (tVPath.getNodeCount() == 2)
			tVPath.getNode(0).remove();
	}
	
	/**
	 * Does work only while the path preview is visible, and shows just the first contour when a
	 * path yields several.
	 */
	private void tVPath_afterSelect(Object sender, TreeViewEvent e)
	{
		if(m_previewPath == null || !m_previewPath.getVisible())
			return;
		Contour[] cArr = getPath();
		if(cArr == null)
			m_previewPath.setContour(null);
		else
			m_previewPath.setContour(cArr[0]);
	}
	
	/**
	 * setLanguage runs first so tree captions and material node names use localized text. Clearing
	 * m_board and m_sel makes drawBoard paint the empty cross. readProfiles must precede
	 * readMaterialData, which reads m_profileTree.
	 */
	private void init()
	{
		setLanguage();
		m_board = null;
		m_sel = null;
		readProfiles();
		readMaterialData();
		if(_matReadOK && _profReadOK)
		{
			setTreeViewData();
			drawBoard();
			setMatButtonText(butMat, m_profMat);
			ProfileUtil.drawProfile(m_bCAD_Path, picBox_bCAD_Path);
		}		
	}
	
	public void dispose()
	{
		super.dispose();
		components.dispose();
	}
	
	private void hideApp()
	{
		hideApp(true);
	}
	
	/**
	 * Shows a preview again only if its toggle is pushed. The path preview also needs its button
	 * enabled, which happens only in bank mode.
	 */
	private void showApp()
	{
		((Control) this).show();
		if (((FlatBase) butPreviewSec).getPushed())
			m_previewSec.show();
		if (((FlatBase) butPreviewPath).getPushed() && butPreviewPath.getEnabled())
			m_previewPath.show();
	}
	
	/**
	 * Returns the first pushed button's index and throws an Error when none is pushed, so callers
	 * can rely on a valid index.
	 */
	private int getPushedButtonNumber(ToolBar tBar)
	{
		int index = -1;
		int butCount = tBar.getButtonCount();

		for (int i = 0; i < butCount; i++)
			if (tBar.getButton(i).getPushed())
			{
				index = i;
				break;
			}
		if (index < 0)
			throw new Error("No pushed button");

		return index;
	}
	
	private void setPushedButtonNumber(ToolBar tBar, int index)
	{
		pushToolBarBut(tBar, tBar.getButton(index));
	}
	
	/**
	 * Gives radio-like behaviour: does nothing if the button is already pushed, otherwise unpushes
	 * the first pushed button and pushes this one.
	 */
	private void pushToolBarBut(ToolBar tBar, ToolBarButton but)
	{
		if (but.getPushed())
			return;

		int butCount = tBar.getButtonCount();
		for (int i = 0; i < butCount; i++)
			if (tBar.getButton(i).getPushed())
			{
				tBar.getButton(i).setPushed(false);
				break;
			}

		but.setPushed(true);
	}
	
	/**
	 * The bank file name is the data path, then material\Profile, then the language suffix, then
	 * .dat.
	 */
	private void readProfiles()
	{
		m_profileTree = ContourTreeNode.readTree(
			new StringBuffer().append(FurConst.getDataPath()).append("material\\Profile").append(Utils.getLangStr()).append(".dat").toString());
		// Exactly two top-level children are required, because section and path code addresses
		// them as nodes 0 and 1.
		_profReadOK = m_profileTree != null && m_profileTree.getNodeCount() == 2;
	}
	
	/**
	 * True only when every item is selected, which getSmpBoardPathIndexes turns into one closed
	 * run in natural order.
	 */
	private boolean isSmpPathAround()
	{
		boolean isAround = true;
		for (int i = 0; i < m_sel.length; i++)
			if (!m_sel[i])
			{
				isAround = m_sel[i];
				break;
			}
		return isAround;
	}
	
	/**
	 * Finds where a run of selected items starts, so a run that wraps past the array end stays
	 * whole. When item 0 is selected it scans back for the last unselected item and starts just
	 * after it. For [T,T,F,F,T,T] that item is 3, so the run starts at 4 and covers 4,5,0,1.
	 * Otherwise it returns the first selected index, or -1 when none is selected.
	 */
	private int getFirstSelEdge()
	{
		int index = -1;

		if (m_sel[0])
		{
			for (int i = m_sel.length - 1; i > 0; i--)
				if (!m_sel[i])
				{
					index = i;
					break;
				}
			if (index > 0)
				index = (index + 1 == m_sel.length ? 0 : index + 1);
		}
		else
		{
			for (int i = 1; i < m_sel.length; i++)
				if (m_sel[i])
				{
					index = i;
					break;
				}
		}

		return index;
	}
	
	/**
	 * Ignored unless the assortment tab is active and the preview is open. The mirror flags set by
	 * getAssortment are cleared so the preview shows the section unmirrored.
	 */
	private void tVAssortment_afterSelect(Object sender, TreeViewEvent e)
	{
		if(tabCtrlSec.getSelectedTab() != tabPageByA)
			return;
		if(m_previewSec == null || !m_previewSec.getVisible())
			return;
		Assortment a = getAssortment();
		if(a == null)
		{
			m_previewSec.setContour(null);
			return;
		}
		Contour c = a.getSectionContour();
		c.setMirrorX(false);
		c.setMirrorY(false);
		m_previewSec.setContour(c);
	}
	
	/**
	 * The flag lets modal exits keep the main form's visibility to the dialog machinery while the
	 * preview windows are still hidden.
	 */
	private void hideApp(boolean setFormVis)
	{
		if(setFormVis)
			((Control) this).hide();
		if(m_previewSec != null && m_previewSec.getVisible())
			m_previewSec.hide();
		if(m_previewPath != null && m_previewPath.getVisible())
			m_previewPath.hide();
	}
	
	/**
	 * Cells 1, 5, 7 and 3 toggle the bottom, right, top and left sides. A corner of type 0 has no
	 * item of its own, so its cell toggles both adjoining sides together; any other corner toggles
	 * only its own item. The new value is the opposite of the first index's flag, so a mixed pair
	 * becomes uniform.
	 */
	private void setSelIndexes(int ind, SmpBoard bd)
	{
		int[] index = null;
		switch (ind)
		{
				// Bottom side
			case 1:
				index = new int[]
					{
						getSideIndex(0, bd) };
				break;
				// Right side
			case 5:
				index = new int[]
					{
						getSideIndex(1, bd) };
				break;
				// Top side
			case 7:
				index = new int[]
					{
						getSideIndex(2, bd) };
				break;
				// Left side
			case 3:
				index = new int[]
					{
						getSideIndex(3, bd) };
				break;
				// Left bottom corner
			case 0:
				if (bd.cnLB.getType() == 0)
					index = new int[]
						{
							getSideIndex(0, bd), getSideIndex(3, bd) };
				else
					index = new int[]
						{
							getCornerIndex(0, bd) };
				break;
				// Right bottom corner
			case 2:
				if (bd.cnRB.getType() == 0)
					index = new int[]
						{
							getSideIndex(0, bd), getSideIndex(1, bd) };
				else
					index = new int[]
						{
							getCornerIndex(1, bd) };
				break;
				// Right top corner
			case 8:
				if (bd.cnRT.getType() == 0)
					index = new int[]
						{
							getSideIndex(1, bd), getSideIndex(2, bd) };
				else
					index = new int[]
						{
							getCornerIndex(2, bd) };
				break;
				// Left top corner
			case 6:
				if (bd.cnLT.getType() == 0)
					index = new int[]
						{
							getSideIndex(2, bd), getSideIndex(3, bd) };
				else
					index = new int[]
						{
							getCornerIndex(3, bd) };
				break;
				// All board
			case 4:
				// The centre cell selects all when fewer are selected than not, else clears all.
				// With 8 items and 3 selected, 3 < 5, so all become true.
				int selCnt = 0;

				for (int i = 0; i < m_sel.length; i++)
					if (m_sel[i])
						selCnt++;
				setBoolArrayVal(m_sel, (selCnt < m_sel.length - selCnt));
				return;
		}

		if (index == null)
			return;

		boolean selVal = !m_sel[index[0]];
		for (int i = 0; i < index.length; i++)
			m_sel[index[i]] = selVal;
	}
	
	/**
	 * Wraps an index into range by repeated subtraction; with 6 items, 7 becomes 1 and 12 becomes
	 * 0.
	 */
	private int getSelArrayIndex(int ind)
	{
		while (ind >= m_sel.length)
			ind -= m_sel.length;
		return ind;
	}
	
	/**
	 * Counts slots in the order of createSmpBoardCont, adding one before a side for each preceding
	 * non-sharp corner. With only cnLB and cnRT of non-zero type the items are [LB, bottom, right,
	 * RT, top, left], so sides 0..3 give 1, 2, 4 and 5.
	 */
	private int getSideIndex(int side, SmpBoard bd)
	{
		int cnt = 0;

		if (bd.cnLB.getType() != 0)
			cnt++;
		if (side == 0)
			return cnt;
		cnt++;

		if (bd.cnRB.getType() != 0)
			cnt++;
		if (side == 1)
			return cnt;
		cnt++;

		if (bd.cnRT.getType() != 0)
			cnt++;
		if (side == 2)
			return cnt;
		cnt++;

		if (bd.cnLT.getType() != 0)
			cnt++;

		return cnt;
	}
	/**
	 * Same flow as butMat_click, but on material node 4 and with the no-material choice allowed,
	 * so the cover can be cleared. Only a dialog result of 1 changes the selection.
	 */
	private void butMatCover_click(Object sender, Event e)
	{
		if(m_profMatCoverNode == null)
			m_profMatCoverNode = createMatTreeNode(4);
		m_selForm.setNoMatSel(true);
		m_selForm.setTreeNode(m_profMatCoverNode);
		m_selForm.setText(lblProfCover.getText());

		if(m_profMatCoverSelNode == null)
			m_profMatCoverSelNode = MaterialUtil.getMaterialNode(m_profMatCover, m_profMatCoverNode, m_tree.getNode(4));
		m_selForm.setSelectedTreeNode(m_profMatCoverSelNode);

		setModalFormLocation(m_selForm);
		if(m_selForm.showDialog() == 1)
		{
			m_profMatCoverSelNode = m_selForm.getSelectedNode();
			m_profMatCover = MaterialUtil.getMaterial(m_profMatCoverSelNode, m_tree);
			setMatButtonText(butMatCover, m_profMatCover);
		}
	}
	
	/**
	 * Shows the material name prefixed with as many parent folders, deepest first, as fit the
	 * button width. For path [Wood, Oak] and name Natural it tries Oak\Natural, then
	 * Wood\Oak\Natural; if that is too wide the text becomes ...\Oak\Natural. A null material or
	 * name shows NO_MAT.
	 */
	private void setMatButtonText(Button b, Material m)
	{
		if(m == null || m.m_name == null)
		{
			b.setText(NO_MAT);
			return;
		}

		int butWidth = b.getClientSize().x;
		Graphics g = new Graphics(0);
		g.setFont(b.getFont());
		String matName = m.m_name;
		int cLev = ((FurObjectMat) m).m_path == null? 0 : ((FurObjectMat) m).m_path.length;
		while( cLev > 0)
		{
			String s = new StringBuffer().append(((FurObjectMat) m).m_path[cLev - 1]).append('\\').append(matName).toString();
			if (g.getTextSize(s).x < butWidth)
				matName = new String(s);
			else
			{
				matName = new StringBuffer().append("...\\").append(matName).toString();
				break;
			}
			cLev--;
		}

		g.dispose();
		b.setText(matName);
	}
	
	private void butInsert_click(Object sender, Event e)
	{
		createProfile();
	}
	
	/**
	 * When modal, it hides the windows and returns result 1 to the caller. When stand-alone, it
	 * closes the form and ends the application.
	 */
	private void butExit_click(Object sender, Event e)
	{
		if(getModal())
		{
			hideApp(false);
			setDialogResult(1);
		}
		else
		{
			close();
			Application.exit();
		}
			
	}
	
	/**
	 * Settings are saved only when the form is not modal, so edit sessions never overwrite the
	 * stored insert settings.
	 */
	protected void onClosing(CancelEvent e)
	{
		if(getModal())
		{
			hideApp(false);
			setDialogResult(1);
		}
		else
			writeData();
		super.onClosing(e);
	}
	
	/**
	 * Each tree position is stored by getBytePath as its folder names plus the node name. Any
	 * exception ends the write silently, so values after the failing one are not stored.
	 */
	private void writeData()
	{
		try
		{
			RegistryKey rKey = FurConst.getSubMebProKey("Profiles");
			FurConst.setString(rKey, REG_NAME, cboName.getText());
			FurConst.setString(rKey, REG_CODE, edtCode.getText());
			FurConst.setInt(rKey, REG_COLOR, butColor.getColorNumber());
			FurConst.setBoolean(rKey, REG_MIRROR_X, butMirrorHorz.getPushed());
			FurConst.setBoolean(rKey, REG_MIRROR_Y, butMirrorVert.getPushed());
			FurConst.setBoolean(rKey, REG_PREVIEW_PATH, butPreviewPath.getPushed());
			FurConst.setBoolean(rKey, REG_PREVIEW_SEC, butPreviewSec.getPushed());
			FurConst.setInt(rKey, REG_SEC_MODE, m_secMode);
			
			// The getters refresh m_treeSec, m_treePath and m_treeA, so each getter must run right
			// before its array is encoded.
			Contour cont = getSection();
			FurConst.setBytes(rKey, REG_SECTION, getBytePath(m_treeSec, ( cont == null? null : cont.getName())));
			
			// The mode is forced to the bank so the bank selection is saved whichever path tab is
			// active, then restored.
			int modBak = m_pathMode;
			m_pathMode = CONTOUR_MODE;
			Contour[] cArr = getPath();
			FurConst.setBytes(rKey, REG_PATH, getBytePath(m_treePath, ( cArr == null? null : cArr[0].getName())));
			m_pathMode = modBak;
			
			ListObject lo = getAssortment();
			String asName = ( lo == null? null : lo.toString());
			FurConst.setBytes(rKey, REG_ASSORTMENT, getBytePath(m_treeA, asName));
			
			if(m_profMat != null)
				MaterialConst.writeMaterial(rKey.createSubKey(REG_MATERIAL), m_profMat);
			
			// An unset cover material is simply not written, leaving any earlier stored value in
			// place.
			if(m_profMatCover == null)
				return;
			
			MaterialConst.writeMaterial(rKey.createSubKey(REG_MAT_COVER), m_profMatCover);
		}
		catch(Exception ex)
		{
			return;
		}
	}
	
	/**
	 * Restores what writeData stored. Each tree selection falls back to the view's root when the
	 * stored node is not found. A stored material is kept only if it can still be found in the
	 * current material tree, otherwise it becomes null and its button shows NO_MAT. Any exception
	 * stops the restore, leaving the later controls at their defaults.
	 */
	private void readData()
	{
		try
		{
			RegistryKey rKey = FurConst.getSubMebProKey("Profiles");
			cboName.setText(FurConst.getString(rKey, REG_NAME, "DEFAULT"));
			edtCode.setText(FurConst.getString(rKey, REG_CODE, "DEFAULT"));
			butColor.setColorNumber(FurConst.getInt(rKey, REG_COLOR, 0));
			butMirrorHorz.setPushed(FurConst.getBoolean(rKey, REG_MIRROR_X, false));
			butMirrorVert.setPushed(FurConst.getBoolean(rKey, REG_MIRROR_Y, false));
			butPreviewPath.setPushed(FurConst.getBoolean(rKey, REG_PREVIEW_PATH, false));
			butPreviewSec.setPushed(FurConst.getBoolean(rKey, REG_PREVIEW_SEC, false));
			String[] nodeName = new String[1];
			String[] strPath;
			TreeNode selNode = null;
			m_secMode = FurConst.getInt(rKey, REG_SEC_MODE, ASSORTMENT_MODE);

			strPath = getStringPath(FurConst.getBytes(rKey, REG_SECTION, new byte[4]), nodeName);
			selNode = tVSection.getNode(0);
			m_treeSec = strPath;

			selectTreeNode(strPath, nodeName[0], selNode, m_profileTree.getNode(0));

			strPath = getStringPath(FurConst.getBytes(rKey, REG_PATH, new byte[4]), nodeName);
			selNode = tVPath.getNode(0);
			m_treePath = strPath;

			selectTreeNode(strPath, nodeName[0], selNode, m_profileTree.getNode(1));

			strPath = getStringPath(FurConst.getBytes(rKey, REG_ASSORTMENT, new byte[4]), nodeName);
			selNode = tVAssortment.getNode(0);
			m_treePath = strPath;

			selectTreeNode(strPath, nodeName[0], selNode, m_tree.getNode(5));
			
			RegistryKey mKey = rKey.getSubKey(REG_MATERIAL, false);
			if(mKey == null)
				m_profMat = null;
			else
			{
				m_profMat = new Material();
				if(MaterialConst.readMaterial(mKey, m_profMat))
				{
					if(!MaterialUtil.findMaterial(m_profMat, m_tree.getNode(3)))
						m_profMat = null;
				}
				else
					m_profMat = null;
			}
			
			mKey = rKey.getSubKey(REG_MAT_COVER, false);
			if(mKey == null)
				m_profMatCover = null;
			else
			{
				m_profMatCover = new Material();
				if(MaterialConst.readMaterial(mKey, m_profMatCover))
				{
					if(!MaterialUtil.findMaterial(m_profMatCover, m_tree.getNode(4)))
						m_profMatCover = null;
				}
				else
					m_profMatCover = null;
			}
			setMatButtonText(butMat, m_profMat);
			setMatButtonText(butMatCover, m_profMatCover);
			
			if(m_secMode == ASSORTMENT_MODE)
				tabCtrlSec.setSelectedTab(tabPageByA);
			else
				tabCtrlSec.setSelectedTab(tabPageBySec);
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	/**
	 * The constructor does all the loading, so this factory only checks the two read flags. If
	 * either failed it shows one warning listing the failures and returns null.
	 */
	public static InsertProfile initInsertProfile(long ctxt)
	{
		InsertProfile mainForm = new InsertProfile(ctxt);

		String msgStr = "";
		if(!mainForm._matReadOK)
			msgStr = new StringBuffer().append(MSG_ERR_MAT).append("\r\n").toString();

		if(!mainForm._profReadOK)
			msgStr = new StringBuffer().append(msgStr).append(MSG_ERR_PROF).toString();

		if(msgStr.length() != 0)
		{
			SimpleForm mForm = new SimpleForm();
			mForm.show();
			mForm.showWarningMessage(msgStr, mainForm.getText());
			return null;
		}

		return mainForm;
	}
	
	/**
	 * Renames the bank's two branches with localized captions, mirrors the bank into TreeNodeObj
	 * nodes, then gives the section branch to tVSection, the path branch to tVPath, and material
	 * node 5 to tVAssortment.
	 */
	private void setTreeViewData()
	{
		ContourTreeNode cNode = m_profileTree.getFirstNode();
		cNode.getData().setName(SECTION_CAP);
		cNode.getNextNode().getData().setName(PATH_CAP);

		TreeNodeObj root = new TreeNodeObj();
		root.setText(BANK_CAP);
		root.setNodeData(m_profileTree);
		ProfileUtil.setImageIndex(root, 4);

		createTreeViewData(root, m_profileTree);

		TreeViewNode cList = createMatTreeNode(5);
		tVAssortment.addNode(cList);
		tVPath.addNode(root.getNode(1));
		tVSection.addNode(root.getFirstNode());
	}
	
	/**
	 * Copies the tree depth-first. Each view node keeps its ContourTreeNode as node data, so
	 * getPath and getSection can return to the contour from a selection.
	 */
	private void createTreeViewData(TreeNodeObj parentNode, ContourTreeNode tNode)
	{
		ContourTreeNode lNode = tNode.getFirstNode();

		while(lNode != null)
		{
			TreeNodeObj node = new TreeNodeObj();
			node.setText(lNode.getData().getName());
			node.setNodeData(lNode);

			ProfileUtil.setImageIndex(node, ProfileUtil.getImageIndex(lNode.getData().getType()));
			parentNode.addNode(node);

			createTreeViewData(node, lNode);
			lNode = lNode.getNextNode();
		}
	}
		
	/**
	 * Returns null when the material tree has not been loaded.
	 */
	private TreeViewNode createMatTreeNode(int index)
	{
		if(m_tree == null)
			return null;

		MatTreeNode tNode = m_tree.getNode(index);
		TreeViewNode vNode = new TreeViewNode(tNode.getData().name);
		MaterialUtil.createTree(vNode, tNode);

		return vNode;
	}
	
	/**
	 * Builds the view tree from material node 3 on first use, and locates the current material's
	 * node only once; later calls reuse both. The no-material choice is disabled here, so a
	 * section profile always ends up with a material.
	 */
	private void butMat_click(Object sender, Event e)
	{
		if(m_profMatNode == null)
			m_profMatNode = createMatTreeNode(3);
		m_selForm.setNoMatSel(false);
		m_selForm.setTreeNode(m_profMatNode);
		m_selForm.setText(lblMat.getText());

		if(m_profMatSelNode == null)
			m_profMatSelNode = MaterialUtil.getMaterialNode(m_profMat, m_profMatNode, m_tree.getNode(3));
		m_selForm.setSelectedTreeNode(m_profMatSelNode);

		setModalFormLocation(m_selForm);

		if(m_selForm.showDialog() == 1)
		{
			m_profMatSelNode = m_selForm.getSelectedNode();
			m_profMat = MaterialUtil.getMaterial(m_profMatSelNode, m_tree);
			setMatButtonText(butMat, m_profMat);
		}
	}

	/**
	 * Replaces the static message strings and the control captions from the host string table. It
	 * must run before readMaterialData and setTreeViewData, which copy some of these strings into
	 * tree node names.
	 */
	private void setLanguage()
	{
		ERR_CAP_STR = bCAD.stringTable.getString(ProfileStr.ID_ERR_CAP);
		ERR_PATH_CR_STR = bCAD.stringTable.getString(ProfileStr.ID_ERR_PATH_CR);
		SEL_OBJ_STR = bCAD.stringTable.getString(ProfileStr.ID_SEL_OBJ);
		GET_POINT_STR = bCAD.stringTable.getString(ProfileStr.ID_GET_POINT);
		ANOTHER_C_STR = bCAD.stringTable.getString(ProfileStr.ID_ANOTHER_C);

		MSG_ERR_MAT = bCAD.stringTable.getString(ProfileStr.ID_ERR_READ_MAT);
		MSG_ERR_PROF = bCAD.stringTable.getString(ProfileStr.ID_ERR_READ_PROF);
		MSG_SEL_BOARD = bCAD.stringTable.getString(ProfileStr.ID_SEL_BOARD);
		MSG_SEL_PATH = bCAD.stringTable.getString(ProfileStr.ID_SEL_PROF_PATH);
		MSG_SEL_SECTION = bCAD.stringTable.getString(ProfileStr.ID_SEL_PROF_SEC);
		MSG_SEL_ASSORTMENT = bCAD.stringTable.getString(ProfileStr.ID_SEL_PROF_A);
		MSG_SEL_MAT = bCAD.stringTable.getString(ProfileStr.ID_SEL_PROF_MAT);
		MSG_TYPE_NAME = bCAD.stringTable.getString(ProfileStr.ID_SEL_PROF_NAME);
		MSG_TYPE_CODE = bCAD.stringTable.getString(ProfileStr.ID_SEL_PROF_CODE);
		BANK_CAP = bCAD.stringTable.getString(ProfileStr.ID_BANK_CAP);
		SECTION_CAP = bCAD.stringTable.getString(ProfileStr.ID_SECTION_CAP);
		PATH_CAP = bCAD.stringTable.getString(ProfileStr.ID_PATH_CAP);
		PROFILE_MAT = bCAD.stringTable.getString(ProfileStr.ID_PROFILE_MAT);
		PROF_COVER_MAT = bCAD.stringTable.getString(ProfileStr.ID_PROF_COVER);
		ASSORTMENT = bCAD.stringTable.getString(ProfileStr.ID_ASSORTMENT);
		OK_STR = bCAD.stringTable.getString(ProfileStr.ID_OK);
		CANCEL_STR = bCAD.stringTable.getString(ProfileStr.ID_CANCEL);
		NO_MAT = bCAD.stringTable.getString(ProfileStr.ID_NO_MAT);
		READY_STR = bCAD.stringTable.getString(ProfileStr.ID_READY);
		PREV_SEC_STR = bCAD.stringTable.getString(ProfileStr.ID_KEEP_PREV_SEC);
		PREV_PATH_STR = bCAD.stringTable.getString(ProfileStr.ID_KEEP_PREV_PATH);
		EDIT_CAP_STR = bCAD.stringTable.getString(ProfileStr.ID_EDIT_CAPTION);

		setText(bCAD.stringTable.getString(ProfileStr.ID_INS_CAPTION));
		grBoxSection.setText(bCAD.stringTable.getString(ProfileStr.ID_SECTION_LBL));
		grBoxPath.setText(bCAD.stringTable.getString(ProfileStr.ID_PATH_LBL));
		lblName.setText(bCAD.stringTable.getString(ProfileStr.ID_NAME));
		lblCode.setText(bCAD.stringTable.getString(ProfileStr.ID_CODE));
		lblMat.setText(bCAD.stringTable.getString(ProfileStr.ID_MATERIAL));
		tabCont.setText(bCAD.stringTable.getString(ProfileStr.ID_FROM_BANK));
		tabBoard.setText(bCAD.stringTable.getString(ProfileStr.ID_BY_PANEL));
		tabObj.setText(bCAD.stringTable.getString(ProfileStr.ID_BY_OBJ));
		butInsert.setText(bCAD.stringTable.getString(ProfileStr.ID_INSERT));
		butExit.setText(bCAD.stringTable.getString(ProfileStr.ID_EXIT));
		butSelPanel.setText(bCAD.stringTable.getString(ProfileStr.ID_SEL_BOARD_BUT));
		lblCont.setText(bCAD.stringTable.getString(ProfileStr.ID_CONTOUR));
		butSelObj.setText(bCAD.stringTable.getString(ProfileStr.ID_SEL_PATH_BUT));
		tabPageByA.setText(bCAD.stringTable.getString(ProfileStr.ID_SEC_BY_A));
		tabPageBySec.setText(bCAD.stringTable.getString(ProfileStr.ID_SEC_BY_SEC));
		lblProfCover.setText(bCAD.stringTable.getString(ProfileStr.ID_COVER_MAT));
	}
	
	private void butSelPanel_click(Object sender, Event e)
	{
		selectBoard();
	}
	
	private void butSelObj_click(Object sender, Event e)
	{
		select_bCAD_Path();
	}
		
	/**
	 * Hides the form so the user can pick a board in the drawing. A simple board starts with all
	 * items selected, a figure board with its one contour selected. If building the contour fails,
	 * the previous board stays. The form is shown again either way.
	 */
	private void selectBoard()
	{
		boolean isOK = false;
		hideApp();
		BoardObject bd = SelectBoard.selectBoard(m_ctxt, MSG_SEL_BOARD, 3);
		if(bd != null)
		{
			if(bd instanceof SmpBoard)
			{
				isOK = createSmpBoardCont((SmpBoard) bd);
				if(isOK)
				{
					m_sel = new boolean[((SmpBoard) bd).getEdges().length];
					setBoolArrayVal(m_sel, true);
				}
			}
			else if(bd instanceof FigBoard)
			{
				isOK = createFigBoardCont((FigBoard) bd, picBoxBoard.getClientSize());
				if(isOK)
					m_sel = new boolean[]{true};
			}
		}

		if(isOK)
		{
			m_board = bd;
			drawBoard();
		}
		
		showApp();
	}

	/**
	 * Paints into a bitmap one pixel larger than the client area. With no board it draws a
	 * diagonal cross. A simple board is drawn large over a 3x3 grid with the selection shown in
	 * red, then again inside the centre cell in blue as a thumbnail.
	 */
	private void drawBoard()
	{
		Point pSize = picBoxBoard.getClientSize();
		Bitmap bmp = new Bitmap(pSize.x + 1, pSize.y + 1);
		Graphics g = bmp.getGraphics();

		g.setBrush(new Brush(Color.CONTROL, 7));
		g.fill(0, 0, pSize.x, pSize.y);

		if(m_board == null)
		{
			g.setPen(new Pen(Color.BLACK, 0, 1));

			g.drawLine(0, 0, pSize.x, pSize.y);
			g.drawLine(0, pSize.y, pSize.x, 0);
		}
		else if(m_board instanceof SmpBoard)
		{
			Point org = new Point(0, 0);
			Point size = new Point(pSize.x + 1, pSize.y + 1);
			drawGrid(g, size, 3, 3);
			drawSmpBoard(g, (SmpBoard) m_board, org, size, m_sel, false);

			size.x /= 3;
			size.y /= 3;
			org.x += size.x;
			org.y += size.y;

			drawSmpBoard(g, (SmpBoard) m_board, org, size, m_sel, true);
		}
		else if(m_board instanceof FigBoard)
			drawFigBoard(g, m_sel[0]);
		else throw new Error("Unsupported board type");

		g.dispose();
		picBoxBoard.setImage(bmp);
	}
	
	/**
	 * Draws the four corners in the inner 3x3 cells: left-bottom, right-bottom, right-top,
	 * left-top. Each corner uses the selection slot it occupies, and selInd advances one extra
	 * slot for the side that follows it. A side reaches half a cell into the cell of a type 0
	 * corner so it meets its neighbour, and stops at the cell edge where a corner is drawn. With a
	 * 233 pixel size, cSize is 77.
	 */
	private void drawSmpBoard(Graphics g, SmpBoard bd, Point org, Point size, boolean[] sel, boolean drawCont)
	{
		Color normCol, selCol;
		
		normCol = (drawCont?Color.BLUE: Color.BLACK);
		selCol = (drawCont?Color.BLUE: Color.RED);
		Pen normPen = new Pen(normCol, 0, 3);
		Pen selPen = new Pen(selCol, 0, 3);
		int selInd = 0;

		Corner[] cArr = new Corner[]{bd.cnLB, bd.cnRB, bd.cnRT, bd.cnLT};
		Point cSize = new Point(size.x / 3, size.y / 3);

		g.setPen(sel[selInd] ? selPen : normPen);
		selInd += (drawCorner(g, cArr[0], org.x + cSize.x, org.y + 2 * cSize.y, cSize.x / 2, false, false) + 1);

		g.setPen(sel[selInd] ? selPen : normPen);
		selInd += (drawCorner(g, cArr[1], org.x + 2 * cSize.x, org.y + 2 * cSize.y, cSize.x / 2, true, false) + 1);

		g.setPen(sel[selInd] ? selPen : normPen);
		selInd += (drawCorner(g, cArr[2], org.x + 2 * cSize.x, org.y + cSize.y, cSize.x / 2, true, true) + 1);

		g.setPen(sel[selInd] ? selPen : normPen);
		selInd += (drawCorner(g, cArr[3], org.x + cSize.x, org.y + cSize.y, cSize.x / 2, false, true) + 1);

		// Sides are indexed from the start again
		selInd = 0;
		if (cArr[0].getType() != 0)
			selInd++;

		int sX, sY, eX, eY;
		sY = eY = org.y + 2 * cSize.y + cSize.y / 2;
		sX = org.x + cSize.x - (cArr[0].getType() == 0 ? cSize.x / 2 : 0);
		eX = org.x + 2 * cSize.x + (cArr[1].getType() == 0 ? cSize.x / 2 : 0);

		g.setPen(sel[selInd++] ? selPen : normPen);
		g.drawLine(sX, sY, eX, eY);

		if (cArr[1].getType() != 0)
			selInd++;

		eY = org.y + cSize.y - (cArr[2].getType() == 0 ? cSize.y / 2 : 0);
		sY = org.y + 2 * cSize.y + (cArr[1].getType() == 0 ? cSize.y / 2 : 0);
		sX = eX = org.x + 2 * cSize.x + cSize.x / 2;

		g.setPen(sel[selInd++] ? selPen : normPen);
		g.drawLine(sX, sY, eX, eY);

		if (cArr[2].getType() != 0)
			selInd++;

		sY = eY = org.y + cSize.y - cSize.y / 2;
		sX = org.x + cSize.x - (cArr[3].getType() == 0 ? cSize.x / 2 : 0);
		eX = org.x + 2 * cSize.x + (cArr[2].getType() == 0 ? cSize.x / 2 : 0);

		g.setPen(sel[selInd++] ? selPen : normPen);
		g.drawLine(sX, sY, eX, eY);

		if (cArr[3].getType() != 0)
			selInd++;

		sX = eX = org.x + cSize.x - cSize.x / 2;
		eY = org.y + cSize.y - (cArr[3].getType() == 0 ? cSize.y / 2 : 0);
		sY = org.x + 2 * cSize.y + (cArr[0].getType() == 0 ? cSize.y / 2 : 0);

		g.setPen(sel[selInd++] ? selPen : normPen);
		g.drawLine(sX, sY, eX, eY);
	}
	
	/**
	 * Returns the number of slots the corner takes: 1 when drawn, 0 for type 0 or an unknown type.
	 * Type 1 draws a 90 degree arc whose start angle depends on the right and bottom flags; type 2
	 * draws a straight line between points radius away along x and y.
	 */
	private int drawCorner(Graphics g, Corner cn, int x, int y, int radius, boolean right, boolean bottom)
	{
		int dirX = right ? 1 : -1;
		int dirY = bottom ? -1 : 1;

		float stAngle = 180;
		float swAngle = 90;

		if (right)
			if (bottom)
				stAngle = 0;
			else
				stAngle = 270;
		else if (bottom)
			stAngle = 90;

		switch (cn.getType())
		{
			case 0:
				return 0;

			case 1:
				g.drawAngleArc(x, y, radius, stAngle, swAngle);
				return 1;

			case 2:
				g.drawLine(x + dirX * radius, y, x, y + dirY * radius);
				return 1;
		}

		return 0;

	}
	
	private void drawFigBoard(Graphics g, boolean selected)
	{
		Pen linePen = new Pen(selected ? Color.RED : Color.BLACK, 0, 3);
		
		g.setPen(linePen);
		g.drawLines(m_figBoardVert);
	}
	
	/**
	 * Draws only interior lines. For a 233 pixel size and 3 columns the step is 77, so lines fall
	 * at 77 and 154 on each axis.
	 */
	private void drawGrid(Graphics g, Point size, int colCnt, int rowCnt)
	{
		g.setPen(new Pen(Color.BLACK, 0, 1));

		int iColCnt = colCnt - 1;
		int iRowCnt = rowCnt - 1;

		int lStep = size.x / colCnt;
		int vStep = size.y / rowCnt;

		int sX, sY, eX, eY;
		sY = eY = 0;
		sX = 0;
		eX = size.x;

		for (int i = 0; i < iRowCnt; i++)
		{
			sY += vStep;
			eY += vStep;
			g.drawLine(sX, sY, eX, eY);
		}

		sX = eX = 0;
		sY = 0;
		eY = size.y;

		for (int i = 0; i < iColCnt; i++)
		{
			sX += lStep;
			eX += lStep;
			g.drawLine(sX, sY, eX, eY);
		}

	}

	/**
	 * The view transform is captured before the base point is snapped, and the form is shown again
	 * on every exit. The snapped point is turned into contour coordinates with z cleared, then set
	 * as the contour's base point, and the start point is set to the origin. The contour is stored
	 * with its transform, so OBJECT_MODE can place the profile later.
	 */
	private void select_bCAD_Path()
	{
		hideApp();
		int[] objArr = ProfileUtil.select_bCAD_Obj(m_ctxt, SEL_OBJ_STR, ANOTHER_C_STR);
		if(objArr == null)
		{
			showAfterSelect();
			return;
		}
			

		Tform tf = bCAD.getViewTform(m_ctxt);
		double[] base = new double[3];
		if(!SnapEditor.getSnapCoord(m_ctxt, GET_POINT_STR, base))
		{
			showAfterSelect();
			return;
		}
			

		Contour c = ProfileUtil.createContour(m_ctxt, objArr, true, tf);
		showAfterSelect();

		if(c == null)
		{
			MessageBox.show(this, ERR_PATH_CR_STR, ERR_CAP_STR, 48);
			return;
		}
		
		tf.tform_Vector(base, base, false);
		base[2] = 0;
		
		c.setBasePoint(base);
		base[0] = 0;
		base[1] = 0;
		
		c.setStartPoint(base);
		
		m_bCAD_Path = new Contour(c);
		m_bCAD_Path_tf = tf;
		
		ProfileUtil.drawProfile(m_bCAD_Path, picBox_bCAD_Path);
	}
	
	/**
	 * Unmarks whatever is selected in the drawing before the form returns, so the pick leaves no
	 * highlighted objects.
	 */
	private void showAfterSelect()
	{
		int[] objs = bCAD.getSelectedObjects(m_ctxt);
		bCAD.remFromMarked(m_ctxt, objs, false);
		showApp();
	}

	/**
	 * Copies every item of the board's main contour, then scales its x, y, z vertex triples into
	 * the picture. The scale keeps proportions within a 4 pixel margin, centres the result, and
	 * flips y for screen coordinates. For a 232x232 box and a 1000x500 board, kf = min(0.228,
	 * 0.456) = 0.228, orgX = 0 and orgY = 57. Vertex (1000, 500) maps to (230, 59).
	 */
	private boolean createFigBoardCont(FigBoard bd, Point pbSize)
	{
		double[] vArr = bd.getVertices();

		try
		{
			ContPath cp = bd.getContour().getMainContour();
			cp.flush();
			ContItem ci = null;
			m_boardCont = new ContItem[cp.getItemCount()];

			for(int i = 0; i < m_boardCont.length; i++)
			{
				ci = cp.getNext();
				m_boardCont[i] = ci.copy();
			}
		}
		catch(Exception ex)
		{
			return false;
		}

		double bHSize = bd.getSizeA();
		double bVSize = bd.getSizeB();
		double sfX = pbSize.x - 4;
		double sfY = pbSize.y - 4;
		double kf = Math.min(sfX / bHSize, sfY / bVSize);
		double orgX = (pbSize.x - 2 - 2 - bHSize * kf) / 2;
		double orgY = (pbSize.y - 2 - 2 - bVSize * kf) / 2;

		m_figBoardVert = new Point[vArr.length / 3];
		for(int i = 0, ptInd = 0; i < vArr.length; i += 3, ptInd++)
		{
			int vX = (int) (vArr[i] * kf + orgX + 2.5);
			int vY = pbSize.y - (int) (vArr[i+1] * kf + orgY + 2.5);
			m_figBoardVert[ptInd] = new Point(vX, vY);
		}

		return true;
	}
	
	/**
	 * Returns null for a type 0 corner. The point c is placed by the corner sizes from the
	 * matching board corner. The endpoints follow the anticlockwise direction used by
	 * createSmpBoardCont; the left-bottom item runs from (0, v) to (h, 0). Type 2 gives a straight
	 * line, any other type an Arc. A construction failure also returns null.
	 */
	private ContItem getCornerItem(double hSize, double vSize, Corner cn, int cnInd)
	{
		if(cn.getType() == 0)
			return null;

		PolyLine l = null;
		Arc a = null;
		double[] c = new double[3];
		double a1 = 0;
		double a2 = 0;
		double stX = 0;
		double stY = 0;
		double endX = 0;
		double endY = 0;

		switch(cnInd)
		{
			// For left bottom corner
			case 0:
				c[0] = cn.getHsize();
				c[1] = cn.getVsize();
				a1 = Math.PI;
				a2 = a1 + ContUtil.PI_2;
				stX = 0;
				stY = c[1];
				endX = c[0];
				endY = 0;
				break;

				// For right bottom corner
			case 1:
				c[0] = hSize - cn.getHsize();
				c[1] = cn.getVsize();
				a1 = -ContUtil.PI_2;
				a2 = 0;
				stX = c[0];
				stY = 0;
				endX = hSize;
				endY = c[1];
				break;

				// For right top corner
			case 2:
				c[0] = hSize - cn.getHsize();
				c[1] = vSize - cn.getVsize();
				a1 = 0;
				a2 = a1 + ContUtil.PI_2;
				stX = hSize;
				stY = c[1];
				endX = c[0];
				endY = vSize;
				break;

				// For left top corner
			case 3:
				c[0] = cn.getHsize();
				c[1] = vSize - cn.getVsize();
				a1 = ContUtil.PI_2;
				a2 = a1 + ContUtil.PI_2;
				stX = c[0];
				stY = vSize;
				endX = 0;
				endY = c[1];
				break;
		}

		try
		{
			if(cn.getType() != 2)
			{
				double[] adCtr = { c[0] + cn.getRadius(), c[1], c[2] };
				double[] adS = { c[0], c[1] + cn.getRadius(), c[2] };
				a = new Arc(c, adCtr, adS, a1, a2, 0.08726646259971647);
			}
			else
			{
				double[] pArr = { stX, stY, 0, endX, endY, 0};
				l = new PolyLine(pArr);
			}
		}
		catch(Exception ex)
		{
			return null;
		}

		return (a == null ? (ContItem) l : (ContItem) a);
	}
	
	/**
	 * Each side is cut back by the adjoining corners' sizes and runs anticlockwise: bottom left to
	 * right, right upward, top right to left, left downward. On a 600x400 board whose left-bottom
	 * corner has horizontal size 50 and right-bottom size 0, the bottom runs from (50, 0) to (600,
	 * 0).
	 */
	private ContItem getSideItem(double hSize, double vSize, SmpBoard bd, int sideInd)
	{
		PolyLine l = null;
		double[] pArr = new double[6];

		double stX = 0;
		double stY = 0;
		double endX = 0;
		double endY = 0;

		switch (sideInd)
		{
				// For bottom side
			case 0:
				stX = bd.cnLB.getHsize();
				stY = 0;
				endX = hSize - bd.cnRB.getHsize();
				endY = 0;
				break;

				// For right side
			case 1:
				stX = hSize;
				stY = bd.cnRB.getVsize();
				endX = hSize;
				endY = vSize - bd.cnRT.getVsize();
				break;

				// For top side
			case 2:
				stX = hSize - bd.cnRT.getHsize();
				stY = vSize;
				endX = bd.cnLT.getHsize();
				endY = vSize;
				break;


				// For left side
			case 3:
				stX = 0;
				stY = vSize - bd.cnLT.getVsize();
				endX = 0;
				endY = bd.cnLB.getVsize();
				break;
		}

		pArr[0] = stX;
		pArr[1] = stY;
		pArr[2] = 0;
		pArr[3] = endX;
		pArr[4] = endY;
		pArr[5] = 0;

		try
		{
			l = new PolyLine(pArr);
		}
		catch(Exception ex)
		{
			return null;
		}

		return (ContItem) l;
	}

	/**
	 * True when at least one item is selected.
	 */
	private boolean isSmpPathSel()
	{
		boolean isSel = false;

		for (int i = 0; i < m_sel.length; i++)
			if (m_sel[i])
			{
				isSel = m_sel[i];
				break;
			}

		return isSel;
	}
	

	/**
	 * Turns each run of item indexes into one ContPath, skipping null items. If the path rejects
	 * an item, the whole run is dropped. Every result, and its main path, gets type 1. Any
	 * exception makes the whole result null.
	 */
	private Contour[] getBoardPathes()
	{
		if(m_board == null)
			return null;
		
		Contour[] cArr = null;
		int[][] pathInd = null;

		try
		{
			if (m_board instanceof SmpBoard)
				pathInd = getSmpBoardPathIndexes();
			else if (m_board instanceof FigBoard)
				pathInd = getFigBoardPathIndexes();

			Vector pVec = new Vector(pathInd.length);

			for (int i = 0; i < pathInd.length; i++)
			{
				int selCnt = 0;
				ContPath path = new ContPath();

				for (int j = 0; j < pathInd[i].length; j++)
					if (m_boardCont[pathInd[i][j]] != null)
					{
						if (path.addItem(m_boardCont[pathInd[i][j]]) < 0)
						{
							selCnt = 0;
							break;
						}
						selCnt++;
					}

				if (selCnt > 0)
					pVec.addElement(path);
			}

			if (pVec.size() > 0)
			{
				cArr = new Contour[pVec.size()];
				for (int i = 0; i < cArr.length; i++)
				{
					cArr[i] = new Contour();
					cArr[i].setMainContour((ContPath) pVec.elementAt(i));
					cArr[i].setType(1);
					cArr[i].getMainContour().setType(1);
				}
			}

		}
		catch (Exception ex)
		{
			// Trap error, set array to null
			cArr = null;
		}

		return cArr;
	}
	
	/**
	 * Clears m_treeA first, so it is set only for a valid selection. Returns null when nothing is
	 * selected or the node holds no Assortment. Otherwise it returns a new Assortment with the
	 * mirror flags taken from the buttons.
	 */
	private Assortment getAssortment()
	{
		Assortment asArr = null;
		m_treeA = null;
		TreeNode selNode = tVAssortment.getSelectedNode();
		if(selNode == null)
			return asArr;
		ListObject lo = ((TreeViewNode) selNode).getNodeData();

		if(lo instanceof Assortment)
		{
			asArr = new Assortment((Assortment) lo);
			m_treeA = getMatTreeNodePath(selNode);
			asArr.getSectionContour().setMirrorY(butMirrorVert.getPushed());
			asArr.getSectionContour().setMirrorX(butMirrorHorz.getPushed());
		}
		return asArr;
	}

	
	/**
	 * In bank mode it uses the view transform. In board mode the board's direct and inverse
	 * matrices are swapped, then combined with a shift of minus half the board thickness along z.
	 * In object mode it copies the transform stored at pick time, or falls back to the current
	 * view.
	 */
	private Tform getTform()
	{
		Tform tf = null;

		if(m_pathMode == CONTOUR_MODE) // Get path from contour bank mode
			tf = getPathTabTform();
		else if(m_pathMode == BOARD_MODE)  // Get path from body page mode
		{
			if(m_board != null)
			{
				tf = m_board.getTform();
				// Swap direct and inverse matrices
				double[] t = tf.dir;
				tf.dir = tf.inv;
				tf.inv = t;
				Tform sTf = new Tform();
				sTf.shift(0, 0, -(m_board.getThickness()) / 2);
				Tform.matr_matrix(tf.dir, tf.dir, sTf.dir);
				Tform.matr_matrix(tf.inv, sTf.inv, tf.inv);				
			}
		}
		else if(m_pathMode == OBJECT_MODE) // Get path from object mode
		{
			if(m_bCAD_Path_tf != null)
			{
				// Copy the stored path transform
				tf = new Tform();
				ContUtil.copyVect(tf.dir, m_bCAD_Path_tf.dir, 0, 0, m_bCAD_Path_tf.dir.length);
				ContUtil.copyVect(tf.inv, m_bCAD_Path_tf.inv, 0, 0, m_bCAD_Path_tf.inv.length);
			}
			else
				tf = bCAD.getViewTform(m_ctxt);
		}
		else throw new Error("Unknown tab page");

		return tf;
	}
	
	/**
	 * Does nothing for a null or empty array.
	 */
	private void setBoolArrayVal(boolean[] arr, boolean val)
	{
		if(arr == null || arr.length == 0)
			return;
		for(int i = 0; i < arr.length; i++)
			arr[i] = val;
	}
	
	/**
	 * initForm must come first, because init fills controls it creates. m_ctxt must be set before
	 * init, which draws with it.
	 */
	private InsertProfile(long ctxt)
	{
		initForm();
		m_ctxt = ctxt;
		init();
	}
	
	/**
	 * Ignored unless the section tab is active and the preview is open; the mirror flags are
	 * cleared before previewing.
	 */
	private void tVSection_afterSelect(Object sender, TreeViewEvent e)
	{
		if(tabCtrlSec.getSelectedTab() != tabPageBySec)
			return;
		if(m_previewSec == null || !m_previewSec.getVisible())
			return;
		Contour c = getSection();
		if(c != null)
		{
			c.setMirrorX(false);
			c.setMirrorY(false);			
		}
		m_previewSec.setContour(c);
	}
	
	/**
	 * Starts at -1 so the first item gets index 0, then counts slots in createSmpBoardCont order.
	 * It is only meaningful for corners of non-zero type, which is how setSelIndexes calls it.
	 * With cnLB and cnRT of non-zero type, corner 0 gives 0 and corner 2 gives 3.
	 */
	private int getCornerIndex(int corner, SmpBoard bd)
	{
		int cnt = -1;

		if (bd.cnLB.getType() != 0)
			cnt++;
		if (corner == 0)
			return cnt;

		cnt++;
		if (bd.cnRB.getType() != 0)
			cnt++;
		if (corner == 1)
			return cnt;

		cnt++;
		if (bd.cnRT.getType() != 0)
			cnt++;
		if (corner == 2)
			return cnt;

		cnt++;
		if (bd.cnLT.getType() != 0)
			cnt++;

		return cnt;
	}
	
	/**
	 * A figure board has one closed contour, so every item forms one run in natural order.
	 */
	private int[][] getFigBoardPathIndexes()
	{
		int[][] pathInd = new int[1][m_boardCont.length];

		// Make path without gaps
		for (int i = 0; i < pathInd[0].length; i++)
			pathInd[0][i] = i;

		return pathInd;
	}

	/**
	 * Walks the flags from edgeIndex, wrapping, and writes the start and end offset of each
	 * selected run as int pairs. It then turns each pair into real indexes. For [T,T,F,F,T,T] with
	 * edgeIndex 4, offsets 0..3 form one run, which maps to items 4, 5, 0, 1.
	 */
	private int[][] getSelEdgeIndexes(int edgeIndex)
	{
		MemoryStream ms = new MemoryStream();

		for (int i = 0; i < m_sel.length; i++)
		{
			int k = getSelArrayIndex(edgeIndex + i);
			if (m_sel[k])
			{
				ms.writeInt(i++);
				int selInd = i;
				for (int j = selInd; j < m_sel.length; j++, i++)
				{
					k = getSelArrayIndex(edgeIndex + j);
					if (!m_sel[k])
						break;
				}
				ms.writeInt(i);
			}
		}

		int[][] inds = null;

		if (ms.getLength() > 0)
		{
			int[] aInds = ContUtil.getInts(ms);
			inds = new int[aInds.length / 2][];
			for (int i = 0; i < inds.length; i++)
			{
				int bInd = i * 2;
				inds[i] = new int[aInds[bInd+1] - aInds[bInd]];
				for (int j = aInds[bInd]; j < aInds[bInd + 1]; j++)
					inds[i][j - aInds[bInd]] = getSelArrayIndex(edgeIndex + j);
			}
		}

		return inds;
	}
	
	/**
	 * Returns one closed run when everything is selected. Otherwise it returns runs beginning at
	 * the first run start, or null when nothing is selected.
	 */
	private int[][] getSmpBoardPathIndexes()
	{
		if (isSmpPathAround())
		{
			int[][] path = new int[1][m_sel.length];
			for (int i = 0; i < m_sel.length; i++)
				path[0][i] = i;

			return path;
		}
		else
		{
			int firSel = getFirstSelEdge();
			return (firSel > -1 ? getSelEdgeIndexes(firSel) : null);
		}
	}
	
	/**
	 * Looks up the stored folder path and node name in the material tree. It selects the found
	 * node, or the given root when nothing is found or the name is null, and returns whether the
	 * stored node was found.
	 */
	private boolean selectTreeNode(String[] path, String nodeName, TreeNode root, MatTreeNode mTree)
	{
		TreeNode selNode = null;

		if(nodeName != null)
			selNode = MatTreeNode.getMaterialNode(path, nodeName, root, mTree);

		boolean isSelected = false;
		if(selNode == null)
			root.getTreeView().setSelectedNode(root);
		else
		{
			root.getTreeView().setSelectedNode(selNode);
			isSelected = true;
		}

		return isSelected;
	}
	
	/**
	 * Same as the material variant, but resolves the node through the contour bank.
	 */
	private boolean selectTreeNode(String[] path, String nodeName, TreeNode root, ContourTreeNode cTree)
	{
		TreeNode selNode = null;

		if(nodeName != null)
			selNode = ContourTreeNode.getContourNode(path, nodeName, root, cTree);

		boolean isSelected = false;

		if(selNode == null)
			root.getTreeView().setSelectedNode(root);
		else
		{
			root.getTreeView().setSelectedNode(selNode);
			isSelected = true;
		}

		return isSelected;
	}
	
	/**
	 * Clears m_treePath, then fills it only when a usable path is found. In bank mode an edit-mode
	 * node without contour data is the keep-previous node, so the edited profile's own path is
	 * used and m_oldPath set. Otherwise only contours with type bit 1 set and bit 0x10 clear are
	 * accepted. Board mode can return several contours; object mode returns a copy of the picked
	 * path.
	 */
	private Contour[] getPath()
	{
		Contour[] cArr = null;
		m_treePath = null;

		if (m_pathMode == CONTOUR_MODE) // Get path from contour bank mode
		{
			TreeNode selNode = tVPath.getSelectedNode();
			if (selNode == null)
				return cArr;

			ContourTreeNode cNode = (ContourTreeNode) ((TreeNodeObj) selNode).getNodeData();
			Contour c = (cNode == null ? null : cNode.getData());

			if (m_editMode && c == null)
			{
				cArr = new Contour[]
					{ new Contour(m_editProf.getPath()) };
				m_treePath = m_editProf.getPathTreePos();
				m_oldPath = true;
			}
			else if ((c.getType() & 1) > 0 && (c.getType() & 0x10) == 0)
			{
				cArr = new Contour[]
					{ new Contour(c) };
				m_treePath = getContourTreeNodePath(cNode);
				m_oldPath = false;
			}
		}
		else if (m_pathMode == BOARD_MODE) // Get path from body page mode
		{
			cArr = getBoardPathes();
		}
		else if (m_pathMode == OBJECT_MODE) // Get path from object mode
		{
			if (m_bCAD_Path != null)
				cArr = new Contour[]
					{ new Contour(m_bCAD_Path) };
		}
		else
			throw new Error("Unknown tab page");

		return cArr;
	}
	
	/**
	 * Clears m_treeSec and mirrors getPath. The keep-previous node in edit mode gives the edited
	 * profile's own section; otherwise only contours with type bit 2 set and bit 0x10 clear are
	 * accepted. The returned copy gets the mirror flags from the buttons.
	 */
	private Contour getSection()
	{
		m_treeSec = null;
		Contour cont = null;
		TreeNode selNode = tVSection.getSelectedNode();
		if (selNode == null)
			return cont;

		ContourTreeNode cNode = (ContourTreeNode) ((TreeNodeObj) selNode).getNodeData();
		Contour c = (cNode == null ? null : cNode.getData());

		if (m_editMode && c == null)
		{
			cont = new Contour(m_editProf.getSection());
			m_treeSec = m_editProf.getSectionTreePos();
			cont.setMirrorX(butMirrorHorz.getPushed());
			cont.setMirrorY(butMirrorVert.getPushed());
		}
		else if ((c.getType() & 2) > 0
			&& (c.getType() & 0x10) == 0)
		{
			cont = new Contour(c);
			m_treeSec = getContourTreeNodePath(cNode);
			cont.setMirrorY(butMirrorVert.getPushed());
			cont.setMirrorX(butMirrorHorz.getPushed());
		}

		return cont;
	}
	
	/**
	 * Skips the work when the bar already has the requested state. Otherwise it sets every button
	 * and the bar itself.
	 */
	private void setToolBarEn(ToolBar bar, boolean enable)
	{
		if (((Control) bar).getEnabled() == enable)
			return;
		int butCount = bar.getButtonCount();
		for (int i = 0; i < butCount; i++)
			bar.getButton(i).setEnabled(enable);

		((Control) bar).setEnabled(enable);
	}
	
	/**
	 * Reads the format written by getBytePath: an int count, that many strings, then an optional
	 * node name returned in name[0]. A too-short or malformed array gives a null path and a null
	 * name.
	 */
	private String[] getStringPath(byte[] arr, String[] name)
	{
		if(arr == null || arr.length < 4)
		{
			name[0] = null;
			return null;
		}

		MemoryStream ms = new MemoryStream(arr);
		String[] sArr = null;

		try
		{
			int len = ms.readInt();

			if(len > 0)
				sArr = new String[len];

			for(int i = 0; i < len; i++)
				sArr[i] = ms.readString();

			if(ms.getLength() - ms.getPosition() > 0)
				name[0] = ms.readString();
		}
		catch(Exception ex)
		{
			sArr = null;
			name[0] = null;
		}

		return sArr;
	}
	
	/**
	 * Writes a placeholder count, the folder strings and the optional node name, then goes back to
	 * write the real count. For [Doors, Oak] and P1 it stores count 2 and three strings; the name
	 * is detected later by the bytes remaining.
	 */
	private byte[] getBytePath(String[] arr, String nodeName)
	{
		int len = 0;
		MemoryStream ms = new MemoryStream();
		ms.writeInt(len);
		if(arr != null)
		{
			len += arr.length;
			for(int i = 0; i < arr.length; i++)
				ms.writeString(arr[i]);
		}
		if(nodeName != null)
			ms.writeString(nodeName);

		ms.setPosition(0);
		ms.writeInt(len);
		ms.setPosition(0);
		return ms.readBytes((int) ms.getLength());
	}
	
	/**
	 * Drops the first two entries of the full path; a path of two entries or fewer gives null.
	 */
	private String[] getContourTreeNodePath(ContourTreeNode node)
	{
		String[] path = null;
		String[] fullPath = node.getFullPath();

		if(fullPath.length > 2)
		{
			path = new String[fullPath.length - 2];
			for(int i = 2; i < fullPath.length; i++)
				path[i - 2] = new String(fullPath[i]);
		}
		else return path;

		return path;
	}
	
	/**
	 * Before the first activation it only narrows the form, switches captions to edit wording, and
	 * keeps just the bank path tab. It calls the tab handler so m_pathMode and the preview button
	 * match, and onActivate later calls it again for the full load. On later calls it loads the
	 * materials, name, code and colour, keeping only materials still found in the tree.
	 */
	public void setEditProfile(Profile prof, int[] editIDs)
	{
		m_isEdited = false;
		m_editProf = prof;
		m_editObjID = editIDs;
		m_editMode = true;
		final int WIDTH = 334;
		
		if (_firstActivate)
		{
			setWidth(WIDTH);
			setText(EDIT_CAP_STR);
			butInsert.setText(READY_STR);
			butExit.setText(CANCEL_STR);
			tabCtrl.setTabs(new TabPage[]{tabCont});
			tabCtrl.setSelectedIndex(0);
			tabCtrl_selectedIndexChanged(tabCtrl, Event.EMPTY); // Init preview button
			return;
		}

		m_profMat = m_editProf.getMaterial();
		if(m_profMat != null && !MaterialUtil.findMaterial(m_profMat, m_tree.getNode(3)))
			m_profMat = null;
		
		m_profMatCover = m_editProf.getCoverMaterial();
		if(m_profMatCover != null && !MaterialUtil.findMaterial(m_profMatCover, m_tree.getNode(4)))
			m_profMatCover = null;
		
		setMatButtonText(butMat, m_profMat);
		setMatButtonText(butMatCover, m_profMatCover);
		
		cboName.setText(((FurnitureObject) m_editProf).getName());
		edtCode.setText(((FurnitureObject) m_editProf).getCode());
		butColor.setColorNumber(FurUtil.getColor(m_ctxt, ((FurnitureObject) m_editProf).objID));
		
		setContourParam();
		if(butPreviewSec.getPushed())
			m_previewSec.show();
		// Reset again because loading the controls must not count as an applied edit.
		m_isEdited = false;
	}
	
	public boolean getChangeProfile()
	{
		return m_isEdited;
	}
	
	/**
	 * Swaps in fresh edit nodes, then selects the keep-previous path node so getPath reuses the
	 * profile's own path. The bank section node is tried only when the profile has no assortment,
	 * with node 0 as the fallback; the assortment is selected the same way. The section tab and
	 * mirror buttons follow whichever source the profile uses.
	 */
	private void setContourParam()
	{
		removeUnusedNodes();
		addEditNode();
		
		Contour sec = m_editProf.getSection();
		ProfileAssortment pAs = m_editProf.getProfileAssortment();

		m_treePath = m_editProf.getPathTreePos();
		tVPath.setSelectedNode(tVPath.getNode(0));
		m_treeSec = m_editProf.getSectionTreePos();
		if(pAs != null || !selectTreeNode(m_treeSec, sec.getName(), tVSection.getNode(1), m_profileTree.getNode(0)))
		{
			tVSection.setSelectedNode(tVSection.getNode(0));
		}
		if(pAs == null || !selectTreeNode(pAs.getPath(), pAs.toString(), tVAssortment.getNode(0), m_tree.getNode(5)))
		{
			tVAssortment.setSelectedNode(tVAssortment.getNode(0));
		}
		if(pAs == null)
		{
			tabCtrlSec.setSelectedTab(tabPageBySec);
			butMirrorHorz.setPushed(sec.getMirrorX());
			butMirrorVert.setPushed(sec.getMirrorY());
		}
		else
		{
			tabCtrlSec.setSelectedTab(tabPageByA);
			butMirrorHorz.setPushed(pAs.getSectionContour().getMirrorX());
			butMirrorVert.setPushed(pAs.getSectionContour().getMirrorY());
		}
	}
	
	/**
	 * The inserted nodes carry no node data, which is how getPath and getSection recognise them in
	 * edit mode. The section node is added only when the edited profile has a material.
	 */
	private void addEditNode()
	{
		TreeNode vNodePath = new TreeNodeObj();
		vNodePath.setText(PREV_PATH_STR);
		ProfileUtil.setImageIndex(vNodePath, 3);
		tVPath.insertNode(0, vNodePath);

		if(m_editProf.getMaterial() != null)
		{
			TreeNode vNodeSec = new TreeNodeObj();
			vNodeSec.setText(PREV_SEC_STR);
			ProfileUtil.setImageIndex(vNodeSec, 2);
			tVSection.insertNode(0, vNodeSec);
		}
	}
	
	/**
	 * Creates the preview on first use and hooks its closing event. When pushed, it places the
	 * window at the form's right edge, halfway down, adjusted for the frame border and caption
	 * height.
	 */
	private void butPreviewPath_checkedChanged(Object sender, Event e)
	{
		if(m_previewPath == null)
		{
			m_previewPath = new PreviewProfForm();
			m_previewPath.setConstCaptionPart(grBoxPath.getText());
			m_previewPath.setOwner(this);
			m_previewPath.addOnClosing(new CancelEventHandler(this, "previewPath_closing"));
		}

		if(butPreviewPath.getPushed())
		{
			Contour[] cArr = getPath();
			if(cArr == null)
				m_previewPath.setContour(null);
			else m_previewPath.setContour(cArr[0]);
			Point loc = pointToScreen(new Point(getWidth(), getHeight() / 2));
			loc.x -= SystemInformation.getFixedFrameBorderSize().x;
			loc.y -= SystemInformation.getCaptionHeight() + SystemInformation.getFixedFrameBorderSize().y;
			m_previewPath.setLocation(loc);
			m_previewPath.show();
		}
		else m_previewPath.hide();
	}
	
	/**
	 * Keeps the toggle in step when the user closes the preview window directly.
	 */
	private void previewPath_closing(Object sender, CancelEvent e)
	{
		butPreviewPath.setPushed(false);
	}

	/**
	 * Only the bank path can be previewed, so other tabs disable the toggle and hide the window.
	 * Returning to the bank reshows it if the toggle is still pushed.
	 */
	private void tabCtrl_selectedIndexChanged(Object sender, Event e)
	{
		m_pathMode = tabCtrl.getSelectedIndex() + 1;
		
		if(m_pathMode != CONTOUR_MODE)
		{
			butPreviewPath.setEnabled(false);
			if(m_previewPath != null && m_previewPath.getVisible())
				m_previewPath.setVisible(false);
		}
		else
		{
			butPreviewPath.setEnabled(true);
			if(m_previewPath != null && butPreviewPath.getPushed())
				m_previewPath.setVisible(true);			
		}
	}

	/**
	 * Sets m_secMode from the tab and calls the matching selection handler directly, so the
	 * preview shows the new source at once.
	 */
	private void tabCtrlSec_selectedIndexChanged(Object sender, Event e)
	{
		if(tabCtrlSec.getSelectedTab() == tabPageBySec)
		{
			m_secMode = SECTION_MODE;
			tVSection_afterSelect(tVSection, new TreeViewEvent(tVSection.getSelectedNode()));
		}
		else if(tabCtrlSec.getSelectedTab() == tabPageByA)
		{
			m_secMode = ASSORTMENT_MODE;
			tVAssortment_afterSelect(tVAssortment, new TreeViewEvent(tVAssortment.getSelectedNode()));			
		}
		else throw new Error("Unknown tab page");
	}

	/**
	 * Previews the section or the assortment's section depending on m_secMode, with mirroring
	 * cleared. The window is placed at the form's right edge, level with its top.
	 */
	private void butPreviewSec_checkedChanged(Object sender, Event e)
	{
		if(m_previewSec == null)
		{
			m_previewSec = new PreviewProfForm();
			m_previewSec.setConstCaptionPart(grBoxSection.getText());
			m_previewSec.setOwner(this);
			m_previewSec.addOnClosing(new CancelEventHandler(this, "previewSec_closing"));
		}

		if(butPreviewSec.getPushed())
		{
			Contour c = null;
			if(m_secMode == SECTION_MODE)
			{
				c = getSection();		
			}
			else
			{
				Assortment a = getAssortment();
				if(a != null)
					c = a.getSectionContour();
			}
			if(c != null)
			{
				c.setMirrorX(false);
				c.setMirrorY(false);
			}
			m_previewSec.setContour(c);
			Point loc = pointToScreen(new Point(getWidth(), getHeight()));
			loc.x -= SystemInformation.getFixedFrameBorderSize().x;
			loc.y = getLocation().y;
			m_previewSec.setLocation(loc);
			m_previewSec.show();
		}
		else m_previewSec.hide();
	}

	private void previewSec_closing(Object sender, CancelEvent e)
	{
		butPreviewSec.setPushed(false);
	}
	
	/**
	 * Sets the shared material path, names material nodes 3 to 5 with localized captions, and
	 * hands the bank's section branch to the material reader. It must run after readProfiles, and
	 * it creates the shared picker dialog.
	 */
	private void readMaterialData()
	{
		String matPath = new StringBuffer().append(FurConst.getDataPath()).append("material\\").toString();
		FurnitureObject.PATH = matPath;
		ListMat lmPanel = new ListMat();
		ListMat lmSolid = new ListMat();
		ListMat lmEdge = new ListMat();
		ListMat lmProfile = new ListMat();
		ListMat lmSection = new ListMat();

		m_tree = MaterialUtil.initMaterialTreeNode();
		m_tree.getNode(3).getData().name = PROFILE_MAT;
		m_tree.getNode(4).getData().name = PROF_COVER_MAT;
		m_tree.getNode(5).getData().name = ASSORTMENT;

		ReadWriteMaterial.setSectionTree(m_profileTree.getNode(0));
		_matReadOK = ReadWriteMaterial.readMaterialData(matPath, lmPanel, lmSolid, lmEdge, lmProfile, lmSection, m_tree);

		m_selForm = new SelectMatForm(OK_STR, CANCEL_STR, NO_MAT);
		m_selForm.setMaterialThicknessEnabled(false);
		m_selForm.setOwner(this);
	}
	
	/**
	 * Centres the given dialog over this form in screen coordinates.
	 */
	private void setModalFormLocation(Form mForm)
	{
		Point loc = pointToScreen(new Point(getWidth()/2, getHeight()/2));
		loc.x -= mForm.getWidth() / 2;
		loc.y -= mForm.getHeight() / 2;
		mForm.setLocation(loc);
	}
	
	/**
	 * On the first activation only, it expands each view's root inside begin and end update, then
	 * either loads the profile being edited or restores saved settings.
	 */
	protected void onActivate(Event e)
	{
		if(_firstActivate)
		{
			_firstActivate = false;
			
			tVAssortment.beginUpdate();
			tVSection.beginUpdate();
			tVPath.beginUpdate();
			
			tVAssortment.getNode(0).expand();
			tVSection.getNode(0).expand();
			tVPath.getNode(0).expand();

			if(m_editMode)
				setEditProfile(m_editProf, m_editObjID);
			else
				readData();
				
			tVPath.endUpdate();
			tVSection.endUpdate();
			tVAssortment.endUpdate();
		}
		super.onActivate(e);
	}
	
	/**
	 * Reads all sources first, then builds one message listing every missing item, joined by line
	 * breaks. A material is required only in section mode. On any problem it shows the message and
	 * returns null. In new mode one Profile is reused for each path contour and the created IDs
	 * are returned. Edit mode always returns null and signals success through m_isEdited instead.
	 */
	private int[] insertProfile()
	{
		int[] pID = null;

		Contour cont = getSection();
		Assortment a = getAssortment();
		Contour[] allCont = getPath();
		Tform tf = getTform();
		String profName = cboName.getText();
		String profCode = edtCode.getText();

		String msgStr = "";
		if(m_secMode == SECTION_MODE && cont == null)
			msgStr = MSG_SEL_SECTION;
		else if(m_secMode != SECTION_MODE && a == null)
			msgStr = MSG_SEL_ASSORTMENT;
		
		if(allCont == null)
			msgStr = new StringBuffer().append(msgStr).append(msgStr.length()!=0? new StringBuffer().append("\r\n").append(MSG_SEL_PATH).toString() : MSG_SEL_PATH).toString();
		if(m_secMode == SECTION_MODE && m_profMat == null)
			msgStr = new StringBuffer().append(msgStr).append(msgStr.length()!=0? new StringBuffer().append("\r\n").append(MSG_SEL_MAT).toString() : MSG_SEL_MAT).toString();
		if(profName == null || profName.length() == 0)
			msgStr = new StringBuffer().append(msgStr).append(msgStr.length()!=0? new StringBuffer().append("\r\n").append(MSG_TYPE_NAME).toString() : MSG_TYPE_NAME).toString();
		if(profCode == null || profCode.length() == 0)
			msgStr = new StringBuffer().append(msgStr).append(msgStr.length()!=0? new StringBuffer().append("\r\n").append(MSG_TYPE_CODE).toString() : MSG_TYPE_CODE).toString();

		if(msgStr.length() > 0)
		{
			MessageBox.show(this, msgStr, this.getText(), 48);
			return null;
		}

		correctSectionMirror(cont, allCont, m_secMode == SECTION_MODE ? null : a);
		// Redraw stays off while objects are created or updated and is switched back on before
		// returning.
		bCAD.setColor(m_ctxt, butColor.getColorNumber());
		bCAD.enableRedraw(m_ctxt, false);
		if(!m_editMode)
		{
			pID = new int[allCont.length];
			Profile prof = new Profile(m_ctxt);
			prof.setMode(m_pathMode);

			if(m_secMode == SECTION_MODE)
			{
				prof.setSection(m_treeSec, cont);
				prof.setMaterial(m_profMat);
			}
			else
			{
				prof.setProfileAssortment(new ProfileAssortment(a, m_treeA));
				prof.setCoverMaterial(m_profMatCover);
			}

			((FurnitureObject) prof).setName(profName);
			((FurnitureObject) prof).setCode(profCode);

			for(int i = 0; i < allCont.length; i++)
			{
				prof.setPath(m_treePath, allCont[i]);
				pID[i] = prof.createProfile(tf);
			}
		}
		else // Edit mode
		{
			if(m_secMode == SECTION_MODE)
			{
				m_editProf.setSection(m_treeSec, cont);
				m_editProf.setMaterial(m_profMat);
			}
			else
			{
				m_editProf.setProfileAssortment(new ProfileAssortment(a, m_treeA));
				m_editProf.setCoverMaterial(m_profMatCover);
			}

			((FurnitureObject) m_editProf).setName(profName);
			((FurnitureObject) m_editProf).setCode(profCode);
			
			m_editProf.setPath(m_treePath, allCont[0]);
			if(!m_oldPath)
			{
				m_editProf.setMode(m_pathMode);
			}
			int objID = m_editProf.updateProfile();
			if(objID > -1)
			{
				FurUtil.setColor(m_ctxt, ((FurnitureObject) m_editProf).objID, butColor.getColorNumber(), false);
				// Applies the same settings to each extra object, skipping negative IDs and the
				// one just updated. An object whose axis cannot be taken is skipped.
				if(m_editObjID != null && m_editObjID.length > 0)
				{
					for(int i = 0; i < m_editObjID.length; i++)
					{
						if(m_editObjID[i] < 0 || m_editObjID[i] == objID)
							continue;
						if(!m_editProf.setAxisFromObj(m_editObjID[i]))
							continue;
						if(m_editProf.updateProfile() > -1)
							FurUtil.setColor(m_ctxt, ((FurnitureObject) m_editProf).objID, butColor.getColorNumber(), false);
					}
				}
			}
			m_isEdited = true;

		}

		bCAD.enableRedraw(m_ctxt, true);
		return pID;
	}
	
	/**
	 * Applies only to board paths. The Y mirror is the inverted board normal flag XOR the button;
	 * with botNorm false and the button up, mirY is true. For figure boards, X also depends on the
	 * winding of the first path shape, so both directions give the same side.
	 */
	private void correctSectionMirror(Contour sec, Contour[] path, Assortment a)
	{
		if(m_pathMode != BOARD_MODE || m_board == null)
			return;
		Contour section = null;
		if(a != null)
			section = a.getSectionContour();
		else if(sec != null)
			section = sec;
		else return;
		boolean mirY = !m_board.botNorm ^ butMirrorVert.getPushed(); // Vertical mirror axis
		section.setMirrorY(mirY);
		
		if(m_board instanceof FigBoard) // Set horizontal mirror axis for figure boards depend on direction
			section.setMirrorX(ProfileUtil.clockWise(path[0].getAllShapes()[0]) ^ butMirrorHorz.getPushed());
	}
	
	/**
	 * A null result after a successful edit commits the state, then either returns to the modal
	 * caller or lets the user pick the next profile, exiting when none is picked. In bank and
	 * object modes a new profile gets an interactive placement editor. This thread waits on the
	 * editor's lock object until it is notified, then shows the form again. Board mode commits
	 * immediately.
	 */
	private void createProfile()
	{
		int[] pID = insertProfile();
		if(pID == null)
		{
			if(m_editMode && m_isEdited)
			{
				bCAD.fixState(m_ctxt, 0);
				if(getModal())
				{
					hideApp(false);
					setDialogResult(1);
				}
				else
				{
					hideApp();
					Profile pr = bProfile.pickProfile(m_ctxt);
					if(pr == null)
					{
						butExit_click(butExit, Event.EMPTY);
						return;
					}
					setEditProfile(pr, null);
					showApp();
				}
			}
			return;
		}

		if(m_pathMode == CONTOUR_MODE || m_pathMode == OBJECT_MODE)
		{
			hideApp();
			Tform tf = getTform();
			InsertProfileEditor ipe = new InsertProfileEditor(m_ctxt, pID[0], tf, GET_POINT_STR);
			ipe.runEditor();
			try
			{
				synchronized(ipe.o)
				{
					ipe.o.wait();
				}
			}
			catch(Exception ex){}
			showApp();
		}
		else
		{
			bCAD.fixState(m_ctxt, 0);
		}
	}
	
	/**
	 * The path in the bank is placed with the current view transform.
	 */
	private Tform getPathTabTform()
	{
		Tform tf = new Tform();
		tf = bCAD.getViewTform(m_ctxt);
		return tf;
	}
}
