/*
 * Searches for placements of n non-attacking queens on an n×n boolean grid and shows the distinct
 * ones in a Swing window. main reads n and calls n_reine for many seed grids built by ini. Each
 * call repeatedly advances the grid with n_reine_i, whose row-by-row placement backtracks using
 * the column and diagonal checks, and keeps each grid in which possible finds a queen in every
 * row. Results build up in a linked list of grids where insernouveau drops duplicates, so the list
 * length is the number of different solutions found.
 */
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class n_reines2 {

	/**
	 * Singly linked node holding one grid; new nodes are prepended, so the head is the grid added
	 * last.
	 */
	static class list 
	{ 
		boolean [][] val; 
		list suiv; 
		public list()
		{
			suiv = null; 			
		}
		public list(boolean [][] n, list l)
		{
			val = n; 
			suiv = l; 
		}
		
	}
	/**
	 * Returns the same list object when an equal grid is already present, so a caller can detect a
	 * repeat by comparing references, as n_reine does with vues.
	 */
	static list insernouveau(boolean [][] n, list l) 
	{ if (l == null) 
	  {
	    l = new list(n,null);
	  }
	  else
	  if (recherche(n,l))
	  {}
	  else
	  l = new list(n,l);
	  return l; 
	}
	/**
	 * Uses a do-while, so l must be non-null; insernouveau handles the empty list before calling
	 * it.
	 */
	static boolean recherche(boolean[][] n, list l) 
	{ 
		boolean b=false; 
		do
		{
			if (egal(n,l.val))
			{ 
				b = true; 
				return b; 
			}	
			
			l = l.suiv; 
		}while (l != null);
		return b; 
	}
	static int taille(list l)
	{
		int x = 0; 
		for (list m = l; m!= null; m = m.suiv)
		x++; 
		
		return x; 
	}
	void afficher3(list l) 
	{
		for (list m = l; m!= null; m = m.suiv)
			afficher2(m.val);
	}
	/**
	 * The break leaves only the inner loop, but nothing sets b back to true, so one differing cell
	 * still makes the result false.
	 */
	static boolean egal(boolean [][] t1,boolean [][] t2){
		int n = t1.length; 
		boolean b = true; 
		
		for (int j = 0; j < n; j++)
			for (int k = 0; k < n; k++)
			{ 
			if ((!t1[j][k] && t2 [j][k]) 
						|| (t1[j][k] && !t2 [j][k]))
				{
					b = false; 
					break; 		
				}			
			}
		
		return b; 		
	}
	public static boolean[][] ini_alea(int n) {
		boolean[][] b = new boolean[n][n];
		for (int j = 0; j < n ; j++)
		{ 
			 int x  = (int) ((Math.random())*n);
			for (int k = 0; k < n ; k++)
			{ b[j][k] = false; 
			  
			}	 
			 if (j != x && j+x != n-1)		
			b[j][x] = true;
		}
			
		return b; 
	}
	public static boolean[][] ini_alea_bis(int n) {
		int x = (int) ((Math.random())*n);
		int y = (int) ((Math.random())*n);
		boolean[][] b = new boolean[n][n];
		for (int j = 0; j < n ; j++)
			for (int k = 0; k < n ; k++)
			{ b[j][k] = false; 
			  
			}	 
		 		
		b[x][y] = true;
		return b; 
	}
	/**
	 * Seed grid with only (i,p) and (t,t) true; when both are the same cell, only one queen is
	 * set.
	 */
	static boolean[][] ini(int i, int p, int t, int n) 
	{
		boolean[][] b = new boolean[n][n];
		for (int j = 0; j < n ; j++)
			for (int k = 0; k < n ; k++)
			{ b[j][k] = false; 
			  
			} 
		b[i][p] = true;
		b[t][t] = true;
			
		return b; 
	}
	static byte lire_boolean(boolean b)
	{
		if (b)
			return 1;
		else return 0; 
		
	}
	/**
	 * Gives, for each row, the column of its last true cell, or 0 for an empty row; a row
	 * [F,F,T,F] gives 2.
	 */
	static int[] afficher2(boolean [][] tab ){ 
		int t[] = new int [tab.length];
		for (int i =0;i<tab.length;i++){ 
			for (int j =0; j< tab[0].length;j++) { 
				if (tab[i][j]) { 
					t[i] = j;
				}
			} 
		}
		return t; 
	}
	/**
	 * Collects the anti-diagonal i+j == l+c in row order, padded with false; for n=4 and (1,2)
	 * these are (0,3),(1,2),(2,1),(3,0). A diagonal has at most n cells, so k stays in range.
	 */
	static boolean[] diagonale1 (int l, int c, boolean[][] tab ) { 
		int n = tab.length; 
		boolean t[] = new boolean [n];
		for ( int i =0 ; i<n;i++) { 
			t[i] = false; 
		} 
		int k=0; 
		for (int i = 0; i< n; i++){ 
			for (int j =0; j<n;j++){ 
				if (i+j ==l +c) { 
					t[k] = tab[i][j];
					k++; 
				}
			}
		}
		return t ; 
	}

	static boolean[] diagonale2 (int l, int c, boolean[][] tab ) { 
		int n = tab.length; 
		boolean t[] = new boolean [n];
		for ( int i =0 ; i<n;i++) { 
			t[i] = false; 
		} 
		int k=0; 
		for (int i = 0; i< n; i++){ 
			for (int j =0; j<n;j++){ 
				if (i-j ==l -c) { 
					t[k] = tab[i][j];
					k++; 
				}
			}
		}
		return t ; 
	}

	static boolean[] colonne (boolean[][] tab, int j ) { 
		int n = tab.length; 
		boolean t[] = new boolean [n];
		for ( int i =0 ; i<n;i++) 
			t[i] = tab [i][j]; 
		return t ; 
	}
	/**
	 * Returns {1, first true index} or {0, -1}; {F,T,T} gives {1,1}.
	 */
	static int[] un(boolean[] tab)
	{ int t[] = new int[2]; 
        t[0] = 0 ;
        t[1] = -1 ; 
		for (int i = 0; i < tab.length;i++){ 
			if (tab[i]) 
			{ t[0] = 1; 
			  t[1] = i; 
			  break; 
			}
		}
		return t ; 
	}
	/**
	 * A queen at (i,j) itself counts as a conflict, which is why placement clears the row's queen
	 * before testing columns. Rows are not checked here.
	 */
	static boolean position_possible(int i, int j, boolean[][] tab) { 
		if (un(colonne(tab,j))[0] == 1 || un(diagonale1(i,j,tab))[0] == 1  || un(diagonale2(i,j,tab) )[0] == 1) { 
			return false ;
		}
		else return true; 
	}
	
		static boolean possible(boolean[][] tab){
		boolean b = true ; 
		for (int i = 0 ; i < tab.length;i++){ 
			for (int j = 0 ; j < tab[0].length;j++) { 
					}
			} 
		// Passes only if every row holds at least one true cell; columns and diagonals are not
		// rechecked.
		for (int j = 0; j< tab.length;j++){ 
			boolean [] ligne = new boolean[tab.length]; 
			for (int i =0;i<tab.length;i++){ 
				ligne[i] = tab[j][i]; 
			} 
			if(un(ligne)[0] == 0) {
				b = false ; 
				return b;
		
					}
			}
			
		return b; 
	}
    /**
     * Edits row k-1, with k 1-based. If no column fits, the row stays empty and the previous row
     * is advanced recursively; the loop then retries this row from column 0. Row 0 never recurses,
     * and compteur caps the attempts at n*n.
     */
    static void placement(int k,  boolean[][] tab){ 
		boolean b = true; 
		int compteur = 0; 
		int n = tab.length; 
		while( b && compteur < n*n) { 
			compteur++; 
			boolean [] ligne = new boolean[tab.length]; 
			for (int i =0;i<tab.length;i++){ 
				ligne[i] = tab[k-1][i]; 
			} 
			int[] t = un(ligne);
			// An existing queen is removed first and only columns to its right are tried, so this
			// branch moves the row forward instead of keeping its queen.
			if (t[0]!= 0) { 
				tab[k-1][t[1]] = false; 
				for (int l =t[1]+1; l< tab.length;l++) { 
					if (position_possible(k-1,l,tab)) { 
						tab[k-1][l] = true; 
						b = false; 
						break;
					}
					if(l == tab.length){ 
					break;
					} 
				}
				if (b == true && k != 1) placement(k-1,tab); 
				 
			} 
			else 
			{
			for (int l=0;l<tab.length; l++) { 
				if (position_possible(k-1,l,tab)) { 
						b = false; 
						tab[k-1][l] = true; 
						break;
				}
			}
			if (b == true && k != 1) placement(k-1,tab);
			}
		}
    }
	/**
	 * Works on a copy, then settles rows 1..n in order, so each row is placed against the rows
	 * above it.
	 */
	static boolean[][] n_reine_i(boolean[][] t) {  
		boolean tab[][] = new boolean[t.length][t.length]; 
		for (int i = 0 ; i < tab.length ; i++) 
			for (int j = 0 ; j < tab.length ; j++) 
				tab[i][j] = t[i][j]; 
		
		for(int k = 1; k <= t.length ; k++) 
			placement (k , tab); 
		
		return tab; 
		 
	} 
	

	/**
	 * Starts from a grid seeded by ini and keeps searching until n*n complete grids have been
	 * counted, adding only new ones to l. It also stops when a grid comes back, since from there
	 * the search only repeats itself (for n = 2 or 3 it never finds a complete grid).
	 */
	static list n_reine(int n, int i, int j, int k, list l) 
	{
		
		boolean tab[][]; 
	    int compteur = 0; 
	    list vues = null; 
		// vues holds every grid produced in this call, which lets a repeated grid end the loop.
		tab = ini(i,j,k,n); 
		do 
		{
			tab = n_reine_i(tab); 
			list avant = vues; 
			vues = insernouveau(tab,vues); 
			if (vues == avant) 
				break; 
			 
			if (possible(tab)) {
				compteur++; 
				l=insernouveau(tab,l);
			}
			
		}while(compteur < n*n); 
		return l; 
		 
	}

		 
	   static void ecrirechaine (String s, JTextArea t) 
	   {
           t.append( s );
       }

       static void ecrireentier (int i, JTextArea t)
       {
           t.append( Integer.toString( i ) );
       }

       static void ecriredouble (double d, JTextArea t)
       { 
           t.append( Double.toString( d ) );
       }
       
       /**
        * Shows the read-only text area in a 300x300 window at (100,100), inside a scroll pane
        * whose vertical bar is always visible.
        */
       static void afficher (String s, JTextArea t)
       { 
    	   JFrame fen = new JFrame( s ); 
    	   fen.setLocation( 100, 100 );
    	   fen.setSize( 300, 300);
   	 
    	   Container conteneur = fen.getContentPane();
   	 
    	   t.setLineWrap(false);
    	   t.setWrapStyleWord(true);
   	 
    	   JScrollPane scroll = new JScrollPane(t);
   	 
    	   scroll.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
    	   scroll.setPreferredSize( new Dimension(100,250) );
   	 
    	   t.setEditable(false);
   	 
    	   conteneur.add(scroll);
   	 
    	   fen.setVisible( true );
     }
  
       public static void main( String[] args )
       {
           
           // lecture d’un entier en JAVA
           String chaine;  
           chaine = javax.swing.JOptionPane.showInputDialog
           (null, "", "Donnez un entier positif : ", JOptionPane.PLAIN_MESSAGE);
           // Cancel returns null and ends the program; non-numeric input becomes 0 and is rejected
           // by n < 1.
           if (chaine == null) return; 
           int n; 
           try { n = Integer.parseInt(chaine); } catch (NumberFormatException e) { n = 0; } 
           if (n < 1) { 
        	   JOptionPane.showMessageDialog(null, chaine + " n'est pas un entier positif."); 
        	   return; 
           } 
             
           JTextArea sortie = new JTextArea( 30, 30 );
           
           list l=null; 
            l=n_reine(n,0,0,0,null); 
           // Seeds take i and k over 0..n-1 and j over 0..n-2, all adding to one deduplicated
           // list; for n=1 only the first call runs.
           for (int i =0;i<n;i++){ 
        	   for (int j=0 ; j<n-1 ; j++)  { 
            	   for (int k =0;k<n ; k++){ 
            		   l=n_reine(n,i,j,k,l);
            		}
            	   
                } 
   			
           } 
          int taille = taille(l); 
         
          ecrirechaine ( "en prenant n =  " + Integer.toString( n ) + "  " + "il y a   " + Integer.toString( taille ) + "  solutions trouvées. \n\n" , sortie );
           // Consumes the list by moving l forward, printing columns 1-based, so column 2 prints
           // as 3.
           for (int i = 1; i<=taille; i++) { 
            int t[] = afficher2( l.val); 
            ecrirechaine ( "  n°" + String.valueOf(i)+ ":      " , sortie );
            for ( int j =0;j<t.length;j++) { 
            	ecrirechaine ( ( String.valueOf(t[j]+1)) + "  " , sortie );
            }
           ecrirechaine ( " \n"  , sortie );
           l=l.suiv; 
        } 
           
           afficher ( "Voilà les solutions du problème des " + Integer.toString( n ) + " reines" , sortie);
       } 

 }
