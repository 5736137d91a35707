/*
 * Entry point for a profile-cutting command. After a gate on the loader's type string, it calls
 * holdEditor and builds the model's profile list behind a progress indicator. It opens the cutting
 * form only if profiles were found, then calls fetchEditor.
 */
package unnamed;

import ZalvoZa.CutterString;
import ZalvoZa.CuttingForm;
import ZalvoZa.ItemCreator;

import com.ms.wfc.app.Application;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import fo.Parser;
import fo.ui.CommonMsgStrID;
import fo.ui.SimpleForm;

import ppg.ui.ProgressThread;

public class bZalvoZa extends bCAD {
	private ItemCreator getItemCreator(long ed, String message) {
		ProgressThread thread = new ProgressThread();
		thread.Activate(message);
		ItemCreator itemCreator = new ItemCreator(ed);
		itemCreator.createProfilesList();
		thread.Deactivate();
		return itemCreator;
	}

	public long getVersion() {
		return 429396249L;
	}

	public void bcadmain(long ed) {
		String pd = Loader.getTypeString();

		if (pd != null)
			if (pd.length() == 4) {
				boolean serial = Parser.getParsePro(pd);
				Parser.GetLegalString(-1, Parser.buffer);
				// Only a four-character type string reaches this check. On failure, the warning is
				// shown and the method returns before holdEditor, so no fetchEditor is needed.
				if (Parser.dataStr
						&& (!serial || !Parser.buffer.toString().equals("READOK"))) {
					SimpleForm sf = new SimpleForm();
					((Control) sf).show();
					sf.showWarningMessage((bCAD.stringTable
							.getString(CommonMsgStrID.ID_MP_MSG)), "bCAD");
					((Form) sf).close();
					sf.dispose();
					return;
				}
			}
		bCAD.holdEditor(ed);
		ItemCreator itemCreator = getItemCreator(ed, CutterString
				.Str(CutterString.ID_WAIT));
		if (itemCreator.isModelContainsProfiles())
			Application.run(new CuttingForm(ed, itemCreator));
		bCAD.fetchEditor(ed);
	}
}
