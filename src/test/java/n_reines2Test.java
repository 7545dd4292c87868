/*
 * Checks n_reines2 two ways: end to end, by running its main on its own thread, answering the
 * input dialog and reading the text area of the result frame, and directly, by calling its static
 * helpers on small fixed boards. attendre polls the open windows until one matches, and chercher
 * walks a container's component tree, so the end-to-end path can drive the real Swing windows.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class n_reines2Test {

	/** Answers the real input dialog with 4, then 3, and reads the result window, as a user would. */
	@Test
	void main_montre_les_solutions() throws Exception {
		String texte = repondre("4");
		assertTrue(texte.startsWith("en prenant n =  4  il y a   2  solutions trouvées."), texte);
		// Each match captures the solution number and its column list, e.g. "n°1: 2 4 1 3".
		Matcher ligne = Pattern.compile("n°(\\d+):((?: +\\d+)+)").matcher(texte);
		int lignes = 0;
		while (ligne.find()) {
			lignes++;
			assertEquals(lignes, Integer.parseInt(ligne.group(1)));
			String[] colonnes = ligne.group(2).trim().split(" +");
			assertEquals(4, colonnes.length, ligne.group());
			for (int a = 0; a < 4; a++)
				for (int b = a + 1; b < 4; b++) {
					int ca = Integer.parseInt(colonnes[a]), cb = Integer.parseInt(colonnes[b]);
					// Columns must lie in 1..4, differ, and differ by something other than their
					// row gap. Rows 0 and 1 with columns 2 and 4 differ by 2, not 1, so they pass.
					assertTrue(ca >= 1 && ca <= 4 && ca != cb && Math.abs(ca - cb) != b - a, ligne.group());
				}
		}
		assertEquals(2, lignes);
		// n = 3 has no placement, so the header reports 0.
		texte = repondre("3");
		assertTrue(texte.startsWith("en prenant n =  3  il y a   0  solutions trouvées."), texte);
	}

	private static String repondre(String reponse) throws Exception {
		// main waits on its dialog, so it runs apart from the test; as a daemon, a stuck run
		// cannot keep the JVM alive.
		Thread programme = new Thread(() -> n_reines2.main(new String[0]));
		programme.setDaemon(true);
		programme.start();

		Dialog question = (Dialog) attendre(w -> w instanceof Dialog && w.isShowing()
				&& "Donnez un entier positif : ".equals(((Dialog) w).getTitle()));
		// Swing components are changed on the event dispatch thread, and invokeAndWait returns
		// only after the click is done.
		SwingUtilities.invokeAndWait(() -> {
			chercher(question, JTextField.class).get(0).setText(reponse);
			chercher(question, JButton.class).get(0).doClick();
		});
		// join waits at most 60 s, and isAlive then tells a finished search from a timeout.
		programme.join(60000);
		assertFalse(programme.isAlive(), "la recherche pour n = " + reponse + " ne se termine pas");

		Frame fenetre = (Frame) attendre(w -> w instanceof Frame && w.isShowing()
				&& ("Voilà les solutions du problème des " + reponse + " reines").equals(((Frame) w).getTitle()));
		// The one-element array lets the lambda pass the text back out.
		String[] texte = new String[1];
		SwingUtilities.invokeAndWait(() -> texte[0] = chercher(fenetre, JTextArea.class).get(0).getText());
		fenetre.dispose();
		return texte[0];
	}

	@Test
	void grilles_aleatoires() {
		int n = 6;
		// ini_alea is random, so the checks are repeated over 200 draws.
		for (int essai = 0; essai < 200; essai++) {
			boolean[][] alea = n_reines2.ini_alea(n);
			assertEquals(n, alea.length);
			for (int j = 0; j < n; j++) {
				int dames = 0;
				for (int k = 0; k < n; k++)
					if (alea[j][k]) {
						dames++;
						// For n = 6, this excludes cells (2,2) and (2,3) in row 2.
						assertTrue(j != k && j + k != n - 1, "dame sur une diagonale principale");
					}
				assertTrue(dames <= 1, "plus d'une dame sur la ligne " + j);
			}
			boolean[][] bis = n_reines2.ini_alea_bis(n);
			assertEquals(n, bis.length);
			int dames = 0;
			for (boolean[] rang : bis)
				for (boolean c : rang)
					if (c) dames++;
			assertEquals(1, dames);
		}
	}

	@Test
	void position_possible_colonne_diagonales_et_case() {
		boolean[][] tab = new boolean[4][4];
		tab[1][1] = true;
		assertFalse(n_reines2.position_possible(3, 1, tab), "même colonne");
		assertFalse(n_reines2.position_possible(0, 2, tab), "diagonale i+j");
		assertFalse(n_reines2.position_possible(3, 3, tab), "diagonale i-j");
		assertFalse(n_reines2.position_possible(1, 1, tab), "case occupée");
		// The row is not checked: (1,3) shares row 1 with the queen at (1,1) yet is accepted.
		assertTrue(n_reines2.position_possible(1, 3, tab), "la ligne n'est pas vérifiée");
	}

	@Test
	void possible_faux_avec_une_ligne_vide() {
		boolean[][] tab = { { false, true }, { true, false } };
		assertTrue(n_reines2.possible(tab));
		tab[1][0] = false;
		// Row 1 is now empty, so possible turns false.
		assertFalse(n_reines2.possible(tab));
	}

	@Test
	void insernouveau_ignore_les_doublons() {
		boolean[][] a = { { true, false }, { false, true } };
		boolean[][] b = { { false, true }, { true, false } };
		n_reines2.list l = n_reines2.insernouveau(a, null);
		// An equal board in a new array leaves the list unchanged, so duplicates are found by
		// content.
		assertSame(l, n_reines2.insernouveau(new boolean[][] { { true, false }, { false, true } }, l));
		// A new board goes at the head, with the old list as its tail.
		n_reines2.list m = n_reines2.insernouveau(b, l);
		assertSame(b, m.val);
		assertSame(l, m.suiv);
	}

	@Test
	void afficher2_derniere_colonne_ou_zero() {
		boolean[][] tab = { { true, false, true }, { false, false, false }, { false, true, false } };
		// Each row gives the 0-based index of its last true cell, or 0 when empty: row 0 has trues
		// at 0 and 2, giving 2.
		assertArrayEquals(new int[] { 2, 0, 1 }, n_reines2.afficher2(tab));
	}

	/**
	 * Polls every 100 ms, up to 600 times (about 60 s), and returns the first matching window.
	 */
	private static Window attendre(Predicate<Window> critere) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			for (Window w : Window.getWindows())
				if (critere.test(w))
					return w;
			Thread.sleep(100);
		}
		throw new AssertionError("fenêtre attendue absente");
	}

	/**
	 * Depth-first, in component order, so get(0) is the first match found.
	 */
	private static <T> List<T> chercher(Container parent, Class<T> type) {
		List<T> trouves = new ArrayList<>();
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c))
				trouves.add(type.cast(c));
			if (c instanceof Container)
				trouves.addAll(chercher((Container) c, type));
		}
		return trouves;
	}
}
