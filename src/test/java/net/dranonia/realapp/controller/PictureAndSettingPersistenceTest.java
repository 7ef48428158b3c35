package net.dranonia.realapp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.bo.BLO;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.PhotoViewerPanel;
import net.dranonia.realapp.gui.common.StartUpMessageWindow;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.BenchmarkingSettingVO;
import net.dranonia.realapp.vo.ImageDataVO;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.UserSettingVO;

import org.junit.Test;

/**
 * The pictures of the detail panel (saved and deleted behind the trial gate, shown with the
 * viewer's Next button), the benchmark settings and the user setting.
 */
public class PictureAndSettingPersistenceTest {

	private Controller controller = Controller.getInstance();
	private BLO blo = new BLO();

	/**
	 * Two PNGs are stored for the selected property after its two sample pictures (24 and 36
	 * pixels high), the sample ones are shown in turn, and one is deleted.
	 */
	@Test
	public void testPicturesAreStoredShownAndDeleted() throws Exception {
		final MainFrame frame = TestApp.start();
		final PhotoViewerPanel viewer = frame.getBodyPanel().getPropertyDetailPanel().getImagePanel();
		final File wide = png("target/wide.png", 40, 10);
		final File tall = png("target/tall.png", 10, 30);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.savePropertyPicture(new ImageDataVO(GuiHelper.getInstance().getImageContent(wide)));
				controller.savePropertyPicture(new ImageDataVO(GuiHelper.getInstance().getImageContent(tall)));
			}
		});
		assertEquals(4, blo.getPropertyPictures(1).size());
		assertEquals(30, viewer.getControllerPanel().getOriginalImage().getHeight(null));
		assertEquals("4", viewer.getControllerPanel().getNumberText().getText());

		// Selecting the property again reads only the first picture; Next reads the second.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.populatePropertyDetails(frame.getBodyPanel().getPropertyListPanel().getTable().getCurrentProperty());
			}
		});
		assertEquals(24, viewer.getControllerPanel().getOriginalImage().getHeight(null));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				viewer.getControllerPanel().getNextButton().doClick();
			}
		});
		assertEquals(36, viewer.getControllerPanel().getOriginalImage().getHeight(null));

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.deletePropertyImageAt(0);
			}
		});
		assertEquals(3, blo.getPropertyPictures(1).size());
		assertEquals(3, viewer.getControllerPanel().getImageCount());
		assertEquals(36, viewer.getControllerPanel().getOriginalImage().getHeight(null));
		assertEquals("1", viewer.getControllerPanel().getNumberText().getText());
	}

	/** A raised cap-rate benchmark turns the first property's cap rate from pass to fail. */
	@Test
	public void testChangedBenchmarkChangesAnIndicator() throws Exception {
		MainFrame frame = TestApp.start();
		IndicatorVO cap = (IndicatorVO) controller.getIndicators(frame.getBodyPanel().getCurrentlySelectedProperty()).get("CAP");
		assertEquals(0.0757, cap.getIndicatorValue(), 0.0001);
		assertTrue(cap.isMeetsBenchmark());
		BenchmarkingSettingVO benchmarks = controller.getBenchmarkingSettings();
		benchmarks.setCapAccepted(8.0);
		benchmarks.setCapRejected(8.0);
		controller.saveBenchmarkingSettings(benchmarks);
		assertEquals(8.0, controller.getBenchmarkingSettings().getCapAccepted(), 0.001);
		cap = (IndicatorVO) controller.getIndicators(frame.getBodyPanel().getCurrentlySelectedProperty()).get("CAP");
		assertFalse(cap.isMeetsBenchmark());
	}

	/** Turning the start-up message off is stored, and the next start does not show it. */
	@Test
	public void testUserSettingIsStored() throws Exception {
		final MainFrame frame = TestApp.start();
		UserSettingVO settings = blo.getUserSettings();
		settings.setShowStartUpWindowFlag(false);
		controller.saveUserSetting(settings);
		assertFalse(blo.getUserSettings().isShowStartUpWindowFlag());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				StartUpMessageWindow.getInstance(frame, null).dispose();
				controller.checkStartUpWindow();
			}
		});
		assertFalse(StartUpMessageWindow.getInstance(frame, null).isShowing());
	}

	private static File png(String name, int width, int height) throws Exception {
		File file = new File(name);
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
