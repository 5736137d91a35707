/*
 * Shows profile-cutting results in a six-column list and exports that list to a printed HTML page,
 * an .mdb database table or a new Excel workbook. The constructor first lays out the controls and
 * stores the context handle. It then replaces the static captions with localized text before
 * creating the columns from them. setCutResult refills the list per material: a numbered first
 * row, plain rows for the remaining pieces, blank separators and a totals row, and then widens the
 * columns. Every export reads the rows back from lVData, so it reflects whatever setCutResult last
 * filled.
 */
package ZalvoZa;

import FlatControl.FlatButton;

import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.wfc.app.Locale;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.core.WFCInvalidArgumentException;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.win32.Shell32;

import excel8.Global;
import excel8.Sheets;
import excel8.Workbooks;
import excel8._Application;
import excel8._Global;
import excel8._Workbook;
import excel8._Worksheet;

import fo.FurUtil;
import fo.util.DBaseExport;
import fo.util.Export;
import fo.util.StringItem;

import unnamed.bCAD;

/*********************************************************************************************
 CutResultForm.class - форма списка результатов, из которого сделаны функции печати, сохр. в excel...
 *********************************************************************************************/
public class CutResultForm extends Form
{
	FlatButton	butAccess = new FlatButton();
	
	/**
	 * Header and totals captions. All of them except STR_APP are overwritten by setLanguage, and
	 * because they are static, the strings set by the latest form are used by every instance.
	 */
	private static String STR_APP = "Раскрой профилей";
	private static String STR_NUM = "№";
	private static String STR_MAT = "Материал";
	private static String STR_ITEM_LEN = "Нарезка мм";
	private static String STR_ITEM_QTY = "Кол.";
	private static String STR_ITEM_WHIP = "Хлыст";
	private static String STR_TOTAL_LEN     = "Всего м.";
	private static String STR_TOTAL     = "Всего";
	
	/**
	 * Context handle passed to bCAD.getModelName for the print title and the default .mdb file
	 * name.
	 */
	private long m_ctxt;

	/**
	 * Precision argument passed to every FurUtil.round call for piece lengths and metre totals.
	 */
	private int PRECISION = 2;

	/**
	 * Designer component container, disposed after the form in dispose.
	 */
	Container components = new Container();
	ListView lVData = new ListView();
	Button butOK = new Button();
	FlatButton butPrint = new FlatButton();
	FlatButton butExcel = new FlatButton();
	ImageList imageList = new ImageList();
	SaveFileDialog saveFileDialog = new SaveFileDialog();
//-----------------------------------------------------------------------------------------------
	private void addCutResultLastRow(CutResultItemList[] cut_result)
	{
		int seq = 0;
		double all_len = 0.0;

		for (int i = 0; i < cut_result.length; i++)
		{
			seq += cut_result[i].getCount();
			all_len += cut_result[i].getAllItemsLen();
		}
		
		all_len = all_len / 1000.0;//Из миллиметров переходим в метры
			
		// Sub-items start at the material column; the number column is the item text, which stays
		// empty.
		String[] subelems = { STR_TOTAL, "", "", seq + "", FurUtil.round(all_len, PRECISION, '.', false)};
		ListItem item_bot = new ListItem("");
		item_bot.setSubItems(subelems);
		lVData.addItem("");
		lVData.addItem(item_bot);
	}
//*************************************************************************************************************
	private void initListView()
	{
		lVData.addColumn(STR_NUM, 50, 0);
		lVData.addColumn(STR_MAT, 50, 0);
		lVData.addColumn(STR_ITEM_LEN, 50, 0);
		lVData.addColumn(STR_ITEM_QTY, 50, 0);
		lVData.addColumn(STR_ITEM_WHIP, 50, 0);
		lVData.addColumn(STR_TOTAL_LEN, 50, 0);
	}
//*****************************************************************************************************************
	public CutResultForm(long ctxt)
	{
		initForm();
		m_ctxt = ctxt;
		init();
	}
//*****************************************************************************************************************
/*расширяем ширину колонок по содержимому строк списка*/
	private void updateColumnWidth(int[] cwidth)
	{
		Graphics dc = lVData.createGraphics();
		Point sf = null;
		ListItem item = null;

		for (int i = 0; i < lVData.getItemCount(); i++)
		{
			item = lVData.getItem(i);
			String str[] = getStrings(item);
			
			for (int j = 0; j < str.length; j++)
			{
				sf = dc.getTextSize(str[j]);
				// The 12 pixels of padding match the margin getColumnHeaderWidth adds to captions.
				cwidth[j] = Math.max(cwidth[j], sf.x + 12);
			}
		}
		dc.dispose();
	}
//******************************************************************************************************************
	private void addCutResultItem(CutResultItem item)
	{
		ListItem listItem;
		String[] subelems;

		listItem = new ListItem("");	
		subelems = new String[] { "", FurUtil.round(item.getLen(), PRECISION, '.', false), item.getCount() + "", "", ""};
		listItem.setSubItems(subelems);
		lVData.addItem(listItem);

	}
//******************************************************************************************************************
	public void setCutResult(CutResultItemList[] cut_result)
	{
		// Clearing and refilling inside beginUpdate/endUpdate redraws the list once. A null array
		// leaves the list empty, with no totals row and the column widths unchanged.
		lVData.beginUpdate();
		lVData.removeAllItems();
		if (null != cut_result)
		{
			for (int i = 0; i < cut_result.length; i++)
			{ //по каждому материалу
				// Index i becomes the displayed number i+1 and decides the separator, so an empty
				// material list still uses up a number.
				addCutResultItemList(cut_result[i], i);
			}//for
			addCutResultLastRow(cut_result);
			setColumnWidth();
		}
		lVData.endUpdate();
	}
//*****************************************************************************************************************
	private String[] getColumnName()
	{
		String[] name =
		{
			adjustStringToDB(STR_NUM),
			adjustStringToDB(STR_MAT),
			adjustStringToDB(STR_ITEM_LEN),
			adjustStringToDB(STR_ITEM_QTY),
			adjustStringToDB(STR_ITEM_WHIP),
			adjustStringToDB(STR_TOTAL_LEN)
		};
		return name;
	}
//**********************************************************************************************************************
	private void saveAccessFile(String fileName)
	{
		String msgError = null;
		DBaseExport data = null;
		try
		{
			data = DBaseExport.init(1);
			if (null == data)
			{
				// A null export object ends the save with no message.
				return;
			}

			msgError = data.createDBase(fileName);
			if (null == msgError)
			{
				// Once the file is created, closeDBase runs whether writing the table succeeds or not.
				try
				{
					if (0 != lVData.getItemCount())
						msgError = data.addDBaseTable("RESULT", getColumnName(), getListViewData(lVData));
				} finally
				{
					data.closeDBase();
				}
			}
		} catch (Exception ex)
		{
			msgError = ex.getLocalizedMessage();
		}
		if (null != msgError)
		{
			MessageBox.show(this, msgError, getText(), 16);
		}
	}
//******************************************************************************************************************
	/** Required method for Visual J++ form support - do not modify
	 * using the code editor.
	 */
	 private void initForm()
	 {
		 IResourceManager resources = new ResourceManager(this, "CutResultForm");
		 setText("Результат");
		 setAutoScaleBaseSize(new Point(5, 13));
		 setClientSize(new Point(540, 182));
		 setMaximizeBox(false);
		 setMinimizeBox(false);
		 setShowInTaskbar(false);
		 setStartPosition(0);
		 lVData.setAnchor(15);
		 lVData.setLocation(new Point(4, 4));
		 lVData.setSize(new Point(532, 142));
		 lVData.setTabIndex(0);
		 lVData.setText("listView1");
		 lVData.setFullRowSelect(true);
		 lVData.setGridLines(true);
		 lVData.setHeaderStyle(1);
		 lVData.setView(1);
		 butOK.setAnchor(6);
		 butOK.setLocation(new Point(16, 154));
		 butOK.setSize(new Point(75, 23));
		 butOK.setTabIndex(1);
		 butOK.setText("OK");
		 // Click handlers are bound by method-name strings, so renaming butOK_click,
		 // butPrint_click, butAccess_click or butExcel_click breaks the binding at run time.
		 butOK.addOnClick(new EventHandler(this, "butOK_click"));
		 imageList.setImageSize(new Point(16, 15));
		 // The images come from the form's resources; the print, database and Excel buttons use
		 // indexes 0, 1 and 2.
		 imageList.setImageStream((ImageListStreamer) resources.getObject("imageList_imageStream"));
		 butPrint.setAnchor(6);
		 butPrint.setLocation(new Point(104, 154));
		 butPrint.setSize(new Point(23, 23));
		 butPrint.setTabIndex(2);
		 butPrint.setText("");
		 butPrint.setTextAlign(18);
		 butPrint.setImageAlign(18);
		 butPrint.setImageIndex(0);
		 butPrint.setImageList(imageList);
		 butPrint.setPushed(false);
		 butPrint.setAutoUp(true);
		 butPrint.addOnClick(new EventHandler(this, "butPrint_click"));
		 butAccess.setAnchor(6);
		 butAccess.setLocation(new Point(132, 154));
		 butAccess.setSize(new Point(23, 23));
		 butAccess.setTabIndex(3);
		 butAccess.setText("");
		 butAccess.setTextAlign(18);
		 butAccess.setImageAlign(18);
		 butAccess.setImageIndex(1);
		 butAccess.setImageList(imageList);
		 butAccess.setPushed(false);
		 butAccess.setAutoUp(true);
		 butAccess.addOnClick(new EventHandler(this, "butAccess_click"));
		 butExcel.setAnchor(6);
		 butExcel.setLocation(new Point(160, 154));
		 butExcel.setSize(new Point(23, 23));
		 butExcel.setTabIndex(4);
		 butExcel.setText("");
		 butExcel.setTextAlign(18);
		 butExcel.setImageAlign(18);
		 butExcel.setImageIndex(2);
		 butExcel.setImageList(imageList);
		 butExcel.setPushed(false);
		 butExcel.setAutoUp(true);
		 butExcel.addOnClick(new EventHandler(this, "butExcel_click"));
		 Control[] temp1 =
		 {
			 butExcel,
			 butAccess,
			 butPrint,
			 butOK,
			 lVData
		 };
		 setNewControls(temp1);
	 }
//******************************************************************************************************************
	private void addCutResultItemList(CutResultItemList item_list, int seq)
	{
		int count = item_list.getItemsCount();

		if (count == 0)
		{
			return;
		}

		if (seq > 0)
		{
			lVData.addItem("");
		}

		addCutResultFirstItem(item_list, seq);
		for (int i = 1; i < count; i++)
		{
			addCutResultItem(item_list.getItem(i));
		}
	}
	//*************************************************************************************************************************************************************
	private void butOK_click(Object sender, Event e)
	{
		close();
	}
//*******************************************************************************************************************
	private void setLanguage()
	{
		// These texts and the static captions must be set before initListView and getColumnName
		// read the captions.
		setText(CutterString.Str(CutterString.ID_RESULT));
		butOK.setText(CutterString.Str(CutterString.ID_OK));

		STR_NUM = CutterString.Str(CutterString.ID_NUM);
		STR_MAT = CutterString.Str(CutterString.ID_MAT);
		STR_ITEM_LEN = CutterString.Str(CutterString.ID_ITEM_LEN);
		STR_ITEM_QTY = CutterString.Str(CutterString.ID_ITEM_QTY);
		STR_ITEM_WHIP = CutterString.Str(CutterString.ID_ITEM_WHIP);
		STR_TOTAL_LEN = CutterString.Str(CutterString.ID_TOTAL_LEN);
		STR_TOTAL = CutterString.Str(CutterString.ID_TOTAL);
	}
//********************************************************************************************************************     	
	private void butPrint_click(Object sender, Event e)
	{
		// Writes the list as an HTML page to a fixed file name in the applet folder, overwriting
		// any previous page, then asks the shell to print that file with its associated program.
		File htmlFile = null;
		String fileName = bCAD.getAppletDir() + "ZalvoZa.html";
		try
		{
			htmlFile = File.create(fileName);
			htmlFile.writeStringCharsAnsi("<HTML><HEAD>\r\n");
			htmlFile.writeStringCharsAnsi("<style type=\"text/css\">");
			htmlFile.writeStringCharsAnsi("<!--");
			htmlFile.writeStringCharsAnsi("TABLE, TD, TR, TH { border : 1px dashed #CCCCCC; }");
			htmlFile.writeStringCharsAnsi("-->");
			htmlFile.writeStringCharsAnsi("</style>");
			htmlFile.writeStringCharsAnsi("<META NAME=\"GENERATOR\" Content=\"Furniture Report\">\r\n");
			htmlFile.writeStringCharsAnsi("<META HTTP-EQUIV=\"Content-Type\"CONTENT=\"text/html; CHARSET=Windows-1251\">");
			htmlFile.writeStringCharsAnsi("<TITLE>" + getText() + ": " + bCAD.getModelName(m_ctxt, false) + "</TITLE>\r\n");
			htmlFile.writeStringCharsAnsi("</HEAD><BODY>\r\n");
			Export.exportToHTML(htmlFile, lVData, STR_APP);
			htmlFile.writeStringCharsAnsi("</BODY></HTML>");
			// The file is flushed, closed and nulled before ShellExecute, so the printing program
			// reads the complete page and finally does not close the file a second time.
			htmlFile.flush();
			htmlFile.close();
			htmlFile = null;
			Shell32.ShellExecute(getHandle(), "print", fileName, null, null, 10/*SW_SHOWDEFAULT*/);
		} catch (Exception ex)
		{
			MessageBox.show(this, ex.getMessage(), getText(), 48);
		} finally
		{
			if (null != htmlFile)
			{
				// Reached only when writing failed part way; closes the half-written file.
				htmlFile.close();
			}
		}
	}
//**********************************************************************************************************************
	private void butAccess_click(Object sender, Event e)
	{
		// Proposes the model name as the file name; nothing is written unless the dialog returns
		// 1.
		saveFileDialog.setFileName(bCAD.getModelName(m_ctxt, false));
		saveFileDialog.setTitle(CutterString.Str(CutterString.ID_MDB_SAVE));
		saveFileDialog.setFilter(CutterString.Str(CutterString.ID_MDB_DOK));
		saveFileDialog.setDefaultExt("mdb");
		if (1/*OK*/ == saveFileDialog.showDialog())
		{
			String fileName = saveFileDialog.getFileName();
			// Appends .mdb when the extension is missing or different, so "plan.txt" becomes
			// "plan.txt.mdb".
			if ((null == File.getExtension(fileName)) || (!File.getExtension(fileName).equals(".mdb")))
			{
				fileName += ".mdb";
			}
			saveAccessFile(fileName);
		}
	}
//*****************************************************************************************************************
	private void butExcel_click(Object sender, Event e)
	{
		// Starts Excel through COM and adds a workbook with at least one sheet. It copies the list
		// into the first sheet when the list has rows, activates that sheet and makes Excel
		// visible.
		_Application   app = null;
		_Global        gl = null;
		Workbooks      wbs = null;
		_Workbook      wb = null;
		Sheets         shs = null;
		Variant routParam = new Variant();
//*******************************************************************************************		
		try
		{
			// Export reads this static separator while writing numbers, so it is taken from the
			// current locale before exporting.
			Export.DECIMALSEPARATOR = (new Locale()).getDecimalSeparator().charAt(0);
			gl = new Global();
			app = gl.getApplication();
			wbs = app.getWorkbooks();
//****************************************************************************************
			routParam.noParam();/* no params*/
			wb = wbs.Add (routParam, 0);
			shs = wb.getWorksheets();
			int count = shs.getCount();
			int nNeed = 1;
			if (count < nNeed)
			{
			  // Adds nNeed - count sheets; with count 0 that is one sheet, so item 1 exists for
			  // the export and Activate below.
			  shs.Add (routParam, routParam, new Variant (nNeed - count), routParam, 0);
			}			
//*****************************************************************************************
			int sheetIndex = 1;
			_Worksheet wshRez;
			if (lVData.getItemCount() > 0)
			{
				wshRez = (_Worksheet)shs.getItem(new Variant(sheetIndex++));
				Export.exportToExcel(wshRez, lVData, wshRez.getName());
        	}
			((_Worksheet)shs.getItem(new Variant(1))).Activate(0);
			app.setVisible(0, true);

		} catch (Throwable ex)
		{
			if (null != app)
			{
				// On any failure Excel is told to quit before the error is shown.
				app.Quit();
			}
			MessageBox.show(this, ex.toString(), this.getText(), 16);
		} finally
		{
			// Each COM reference obtained above is released whether or not the export succeeded.
			if (null != app)
			{
				ComLib.release(app);
			}
			if (null != gl)
			{
				ComLib.release(gl);
			}
			if (null != wbs)
			{
				ComLib.release(wbs);
			}
			if (null != wb)
			{
				ComLib.release(wb);
			}
			if (null != shs)
			{
				ComLib.release(shs);
			}
		}
	}
//****************************************************************************************
	private void setColumnHeaderWidth(ListView list, int[] width)
	{
		for (int i = 0; i < width.length; i++)
		{
			if (list.getColumn(i).getWidth() < width[i])
			{
				list.getColumn(i).setWidth(width[i]);
			}
		}
	}
//*****************************************************************************************************************
/*получаем ширину колонки на основе ширины заголовков*/
	private int[] getColumnHeaderWidth()
	{
		Graphics dc = lVData.createGraphics();
		Point sf;
		int count = lVData.getColumnCount();
		int[] cwidth = new int[count];
		for (int i = 0; i < cwidth.length; i++)
		{
			sf = dc.getTextSize(lVData.getColumn(i).getText());
			cwidth[i] = sf.x + 12;
		}
		dc.dispose();
		return cwidth;
	}
//*****************************************************************************************************************
/*определяем ширину колонки запроса на основании данных и заголовков*/
	private int[] getColumnWidth()
	{
		int[] cwidth = getColumnHeaderWidth();
		// Header widths are the starting minimum; cell text can only raise them.
		updateColumnWidth(cwidth);
		return cwidth;
	}
//*****************************************************************************************************************
	private void setColumnWidth()
	{
		int[] cwidth = getColumnWidth();
		setColumnHeaderWidth(lVData, cwidth);
	}
//*****************************************************************************************************************
	private void addCutResultFirstItem(CutResultItemList item_list, int seq)
	{
		String[] subelems;
		ListItem listItem;
		CutResultItem item = item_list.getItem(0);

		listItem = new ListItem((seq + 1) + "");

		subelems = new String[]
		{
			item_list.getMatObject().toString(),
			FurUtil.round(item.getLen(), PRECISION, '.', false),
			item.getCount() + "",
			item_list.getCount() + "",
			FurUtil.round(item_list.getAllItemsLen()/1000.0, PRECISION, '.', false)
		};

		listItem.setSubItems(subelems);
		lVData.addItem(listItem);
	}
//******************************************************************************************************************	
	public void dispose()
	{
		super.dispose();
		components.dispose();
	}
//**********************************************************************************************************************
	private static StringItem[][] getListViewData(ListView aListView)
	{
		// Rows-by-columns matrix: column 0 comes from the item text and column j from sub-item
		// j-1.
		StringItem[][] data = new StringItem[aListView.getItemCount()][aListView.getColumnCount()];
		ListItem item = null;
		for (int i = 0; i < data.length; i++)
		{
			item = aListView.getItem(i);
			data[i][0] = new StringItem(item.getText());
			for (int j = 1; j < data[i].length; j++)
			{
				try
				{
					data[i][j] = new StringItem(item.getSubItem(j - 1));
				} catch (WFCInvalidArgumentException ex)
				{
					// Rows with fewer sub-items, such as blank separators and the totals-row
					// spacer, throw here; the missing cells become empty strings.
					data[i][j] = new StringItem("");
				}
			}
		}
		return data;
	}
	//**********************************************************************************************************************
	private String adjustStringToDB(String srcStr)
	{
		// Turns periods into spaces and trims, e.g. "Кол." becomes "Кол" and "Всего м." becomes
		// "Всего м".
		return srcStr.replace('.', ' ').trim();
	}
//**********************************************************************************************************************
	private void init()
	{
		setLanguage();
		initListView();
	}
	//**********************************************************************************************************************
	private String[] getStrings(ListItem item)
	{
		// Gives the item text followed by each sub-item in column order; a row with no sub-items
		// yields a one-element array.
		String[] str = new String[item.getSubItemCount() + 1];
		str[0] = item.getText();
		for (int i = 1; i < str.length; i++)
		{
			str[i] = item.getSubItem(i - 1);
		}
		return str;
	}
}
