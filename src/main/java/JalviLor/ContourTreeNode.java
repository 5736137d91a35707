/*
 * Keeps a library of contours as a tree in which each node holds one Contour plus links to its
 * parent, its previous and next siblings, and its first child, so every sibling level is a doubly
 * linked list that the parent enters through m_child. Index-based methods walk that list from the
 * first child. Path lookups match this node's own name first and then go down one child level for
 * each further name. Contours whose type has bit 0x10 set are treated as folders. The tree is
 * saved and loaded as a marker-delimited stream in which each node's contour is followed directly
 * by its own subtree.
 */
package JalviLor;

import com.ms.wfc.io.File;
import com.ms.wfc.io.IDataStream;
import com.ms.wfc.io.MemoryStream;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.util.ArraySorter;
import com.ms.wfc.util.IComparer;

import java.util.Vector;

import unnamed.bCAD;


/**
 * Implements IComparer so that sort can pass a node to ArraySorter; compare reads only its two
 * arguments and none of the instance's state.
 */
public class ContourTreeNode implements IComparer{

    /**
     * May be null when a null contour is passed in; isFolder then reports the node as a folder.
     */
    private Contour m_object;
    private ContourTreeNode m_parent;
    private ContourTreeNode m_next;
    private ContourTreeNode m_prev;
    /**
     * Points to the first child only; the remaining children are reached through their m_next
     * links.
     */
    private ContourTreeNode m_child;


    /**
     * Walks the whole child list, so each addNode call takes time linear in the number of
     * children; returns null for a leaf.
     */
    public ContourTreeNode getLastNode() {
        if (m_child == null) return null;
        ContourTreeNode resd = m_child;
        while (true) {
            if (resd.m_next == null) break;
            resd = resd.m_next;
        };
        return resd;
    };

    public ContourTreeNode getPrevNode() {
        return m_prev;
    };


    /**
     * Returns the child at a zero-based position. With children A,B,C and index 2, prev steps
     * A→B→C while i goes 0→2, and C is returned. With index 3, cur runs out at i=2, so the
     * out-of-bounds exception is thrown.
     */
    public ContourTreeNode getNode(int index) {
        if ((m_child == null) || (index < 0)) throw new ArrayIndexOutOfBoundsException(index);

        ContourTreeNode cur, prev;
        int   i;
        prev=m_child;
        cur=m_child;
        i=0;
        cur=m_child.m_next;
        while (true){
            if ((i>=index) || (cur == null)) break ;
            prev=cur;
            cur=cur.m_next;
            i++;
        };
        if (i<index) throw new ArrayIndexOutOfBoundsException(index);
        return prev;
    };

    /**
     * The first element must equal this node's own name; each later element is matched among the
     * direct children of the node reached so far. Example: {"Root","A","c"} reaches child A of
     * Root, then child c of A.
     */
    public ContourTreeNode getNode(String []fullPath) {
        if ((fullPath == null) || (fullPath.length == 0)) return null;

        ContourTreeNode resd = this;
        if (!resd.m_object.getName().equals(fullPath[0])) return null;
        for (int j = 1; j < fullPath.length; j++) {
            resd = find(fullPath[j],resd);
            if (resd == null) return null;
        }
        return resd;
    };

    /**
     * Splices nn into the slot of the index-th child, using that child's neighbours; when the slot
     * is the first one, m_child is redirected to nn. The index must name an existing child.
     */
    public void replaceNode(int index, ContourTreeNode nn){
        ContourTreeNode child = getNode(index);

        nn.m_parent=this;
        nn.m_prev = child.m_prev;
        nn.m_next = child.m_next;
        if (nn.m_next != null) nn.m_next.m_prev = nn;
        if (child.m_prev == null)
            m_child = nn;
        else
            nn.m_prev.m_next=nn;
    }

    /**
     * A leaf counts as usable when its contour's used count is positive. For an inner node only
     * its descendants are checked, not the node itself, and the search stops at the first positive
     * count found at any depth.
     */
    private boolean isContainsUsableNode(ContourTreeNode curNode) {
         boolean isUsed=false;
         if (curNode.m_child == null) {
             if (curNode.m_object.getUsedCount() > 0)  {
                 isUsed = true;
             } else {
                 isUsed = false;
             }
             return isUsed;
         }
         ContourTreeNode ch= curNode.m_child;
         while (ch != null) {
             if (ch.m_object.getUsedCount() > 0) {
                 isUsed = true;
                 return isUsed;
             }
             if (isContainsUsableNode(ch)) {
                 isUsed = true;
                 return isUsed;
             }
             ch=ch.m_next;
         }
         return isUsed;
    }

    public boolean isContainsUsableNode() {
        return isContainsUsableNode(this);
    }

    /**
     * Null data counts as a folder; otherwise bit 0x10 of the contour type decides.
     */
    public boolean isFolder() {
        if (m_object == null) {
            return true;
        }
        else {
            if ((m_object.getType() & 0x10) > 0)
                return true;
            else
                return false;
        }
    }

    public void setData(Contour ob) {
        m_object=ob;
    };

    public Contour getData() {
        return m_object;
    };

    /**
     * Nodes with a missing contour or name compare as equal; any other result of String.compareTo
     * is reduced to -1, 0 or 1.
     */
    public int compare(Object tmp1, Object tmp2) {
        ContourTreeNode t1 = (ContourTreeNode) tmp1;
        ContourTreeNode t2 = (ContourTreeNode) tmp2;
        if (t1.m_object == null || t2.m_object == null) return 0;
        if (t1.m_object.getName() == null || t2.m_object.getName() == null) return 0;
        int comps=t1.m_object.getName().compareTo(t2.m_object.getName());
        if (comps==0) return 0;
        if (comps<0) return -1;
        return 1;
    }

    public ContourTreeNode getNextNode() {
        return m_next;
    };

    /**
     * Places nn directly before the index-th child, so index must refer to an existing child;
     * appending goes through addNode instead. When the target is the first child, nn becomes the
     * new m_child.
     */
    public void insertNode(int index, ContourTreeNode nn){
        ContourTreeNode cur;

        cur=getNode(index);

        nn.m_parent=this;
        if (cur.m_prev == null) {
            nn.m_prev = null;
            nn.m_next = cur;
            m_child = nn;
        } else {
            nn.m_prev = cur.m_prev;
            cur.m_prev.m_next = nn;
            nn.m_next=cur;
        }
        cur.m_prev=nn;
    };

    /**
     * Deep copy: each Contour goes through its copy constructor, and every copied child is
     * appended to destNode, after any children destNode already has.
     */
    public void copyContourTreeNode(ContourTreeNode sourceNode,
                                       ContourTreeNode destNode) {
        Contour sourceContour=sourceNode.getData();
        Contour newObj;
        if (sourceContour!=null) newObj=new Contour(sourceContour); else newObj=null;

        destNode.setData(newObj);

        ContourTreeNode inds;
        for (inds=sourceNode.getFirstNode(); inds != null; inds=inds.getNextNode()) {
            ContourTreeNode tmp=new ContourTreeNode();
            destNode.addNode(tmp);
            copyContourTreeNode(inds, tmp);
        };
    }

    /**
     * Builds the path {source name, former parents…, name} and returns the node there only if it
     * is not a folder. Example: former parents {"A","B"} and name "c" give a path of length 4,
     * {root,"A","B","c"}.
     */
    public static ContourTreeNode getContourTreeNode(String[]  parentNames,
                                                        String  name,
                                                        ContourTreeNode sourceNode){
        if (name == null) return null;
        if (sourceNode == null) return null;
        int nodeLength=2;
        if (parentNames != null && parentNames.length > 0)
            nodeLength+=parentNames.length;

        String[]      parents=new String[nodeLength];
        parents[0]=sourceNode.getData().getName();
        parents[parents.length-1]=name;

        int size=parents.length-1;
        // Fills the slots between the root name and the leaf name; when parentNames is null
        // or empty, size is 1 and the loop does not run.
        for (int i=1; i<size; i++)
            parents[i]=parentNames[i-1];

        ContourTreeNode n=sourceNode.getNode(parents);
        if (n != null) {
            if ((n.getData().getType() & 0x10) == 0) {
                return n;
            }
        }

        return null;
    }


    /**
     * Unlinks this node from its siblings; when it is the first child, m_parent must be set so
     * that the parent's m_child can move on to the next sibling.
     */
    public void remove () {
        if (m_prev == null) {
            if (m_next != null) {
                m_parent.m_child = m_next;
                m_next.m_prev = null;
            } else {
                m_parent.m_child = null;
            }
        } else {
            if (m_next != null) {
                m_prev.m_next = m_next;
                m_next.m_prev = m_prev;
                m_next = null;
            } else {
                m_prev.m_next = m_next;
            }
        }
        // Clears the parent, sibling and child links, so the detached node also drops its
        // reference to its own subtree.
        init();
    }

    /**
     * Only drops the first-child link; the former children keep their own parent and sibling
     * links.
     */
    public void removeAll() {
        m_child = null;
    }

    public int getNodeCount() {
       ContourTreeNode cur=m_child;
       int i=0;
       while (true) {
           if (cur == null) break;
           i++;
           cur=cur.m_next;
       }
       return i;
    }
    public int getNodeCount(boolean all) {
       if (all) return getAllNodeCount(this);
       else return getNodeCount();
    }

    /**
     * Counts every descendant at any depth, excluding the starting node itself.
     */
    private int getAllNodeCount(ContourTreeNode parent) {
       ContourTreeNode cur=parent.m_child;
       int i=0;
       while (true) {
           if (cur == null) break;
           i++;
           i+=getAllNodeCount(cur);
           cur=cur.m_next;
       }
       return i;
    }


    public ContourTreeNode() {
        // A default-built node holds a new contour named "Root"; readTree uses it as the container
        // for the loaded top level.
        this("Root");
    }

    public ContourTreeNode(String name) {
        m_object = new Contour(name);
        init();
    }

    public ContourTreeNode(Contour ob) {
        m_object = ob;
        init();
    }

    public ContourTreeNode getParent() {
        return m_parent;
    }

    public ContourTreeNode getFirstNode() {
        return m_child;
    };

    /**
     * Unlinks the index-th child and re-links its neighbours; the removed node's own links are
     * left unchanged.
     */
    public void removeNode(int index) {
        ContourTreeNode child = getNode(index);

        if (child.m_prev == null) {
            if (child.m_next != null) {
                m_child = child.m_next;
                m_child.m_prev = null;
            } else m_child =null;
            return;
        }
        if (child.m_next == null) {
            (child.m_prev).m_next = null;return;
        }
        (child.m_prev).m_next=child.m_next;
        child.m_prev.m_next.m_prev=child.m_prev;

    }

    // Stream markers: 0x20202020 precedes a contour, 0x10101010 a folder,
    // 0x30303030 ends the current level.
    private static void writeTree(ContourTreeNode curNode, IDataStream strm) {
        ContourTreeNode curChild;

        // A node without children writes only the end marker. Example: a root with a single
        // contour leaf X writes 0x20202020, X's data, 0x30303030 for X's empty level, then
        // 0x30303030 for the root level.
        if (curNode.getFirstNode() == null) {
            strm.writeInt(0x30303030);
            return;
        }
        for (curChild=curNode.getFirstNode(); curChild != null; curChild = curChild.getNextNode()) {
            Contour obc= curChild.getData();
            if ( (obc.getType() & 0x10) == 0) {
                 strm.writeInt(0x20202020);
            } else {
                 strm.writeInt(0x10101010);
            }

            obc.writeContour(strm);
            writeTree(curChild, strm);
        }
        strm.writeInt(0x30303030);
        return;
    }

    /**
     * Mirrors writeTree: each entry is a marker, a contour and then its subtree, read recursively
     * until the end marker. Any other marker throws, and the public readers turn that into a null
     * result.
     */
    private static void readTree(ContourTreeNode curNode, IDataStream strm) {
    int intgr;
    while (true) {

        intgr=strm.readInt();
        if (intgr ==  0x30303030) break  ;
        Contour contour=null;
        switch (intgr) {
            case (0x20202020) : contour=Contour.readContour(strm);
                                break;
            case (0x10101010) : contour=Contour.readContour(strm);
                                // Folder entries have their main and hole contour references
                                // cleared after loading.
                                contour.setMainContour((ContPath)null);
                                contour.setHoleContours((ContPath[])null);
                                break;
            default           :
                    throw new RuntimeException();
        }

        if (contour == null) throw new RuntimeException();

        ContourTreeNode node=new ContourTreeNode(contour);
        curNode.addNode(node);
        readTree(node, strm);
    }
    }

    /**
     * Returns a new "Root" node holding the loaded top level, or null if reading failed at any
     * point.
     */
    public static ContourTreeNode readTree(IDataStream strm) {
        ContourTreeNode resd=new ContourTreeNode();
        try {
            readTree(resd,  strm);
        } catch(Exception ex) {
            resd = null;
        }
        return resd;
    }

    public static ContourTreeNode readTree(String fileName) {
        File fr=null;
        ContourTreeNode resd=new ContourTreeNode();
        try {
            fr=File.openRead(fileName);
            long length = fr.getLength();
            // Files over 100000 bytes are read straight from the file; smaller ones are first
            // loaded into a MemoryStream and parsed from there. The file is closed in either case.
            if (length > 100000)
                readTree(resd,  fr);
            else {
                MemoryStream mm=new MemoryStream(fr,(int) length);
                readTree(resd,  mm);
            }
        } catch(Exception ex) {
            resd = null;
        } finally {
            if (fr != null) fr.close();
        }
        return resd;
    };


    public boolean writeTree(IDataStream  strm) {
        try {
            writeTree(this,strm);
        } catch(Exception e) {
            bCAD.traceMessage(e.getClass().getName());
            bCAD.traceMessage(e.getLocalizedMessage());
            return false;
        }
        return true;
    }

    /**
     * The tree is first written to a .tmp file and only moved over fileName once that write has
     * completed. With safeWrite, an existing fileName is first renamed to .bak, replacing any older
     * .bak. Returns false after tracing the exception.
     */
    public boolean writeTree(String fileName,boolean safeWrite) {
        File fl=null;
        boolean worked=true;
        try {
            String tmpFile=File.changeExtension(fileName,".tmp");
            fl=File.create(tmpFile);
            writeTree(this,fl);

            fl.close();
        if (safeWrite && File.exists(fileName)) {
            String bakFile=File.changeExtension(fileName,".bak");
            File.delete(bakFile);
            File.rename(fileName,bakFile);
        };
            File.delete(fileName);
            File.rename(tmpFile,fileName);
        } catch(Exception e) {
            bCAD.traceMessage(e.getClass().getName());
            bCAD.traceMessage(e.getLocalizedMessage());
            worked=false;
        } finally {
            if (fl != null) fl.close();
        }
        return worked;
    };

    /**
     * Finds the non-folder node for the given path, records its index and the indices of its
     * ancestors, then replays them from the top down on the UI tree, whose levels must match
     * libnode's. Example: former parents {"A"} and name "c" give ind={index of c in A, index of
     * A}, so the result is tree.getNode(ind[1]).getNode(ind[0]).
     */
    public static TreeNode getContourNode(String[]  parentNames,
                                             String  name,
                                             TreeNode    tree,
                                             ContourTreeNode libnode) {
         if (name == null) return null;
         int levels=1;
         if (parentNames != null) levels+=parentNames.length;
         int[] ind=new int[levels];
         int i;

         ContourTreeNode cc=getContourTreeNode(parentNames,name, libnode);
         if (cc==null) return null;
         for (i=0;i<ind.length;i++){
            ind[i] = cc.getIndex();
            cc=cc.getParent();
         }

         TreeNode cur=tree.getNode(ind[ind.length-1]);
         for (i=ind.length-2; i>-1;i--){
            cur=cur.getNode(ind[i]);
         }
         return cur;
    };

    /**
     * Sorts the sibling list this node belongs to, not its children, by calling getAllSiblings
     * from the first sibling. To sort a node's children, call sort on its first child;
     * includeChildren then repeats the sort for every child list below.
     */
    public void sort(boolean includeChildren){
        ContourTreeNode[] vect=getAllSiblings();
        if (vect.length > 1) {
            ArraySorter.sort(vect,(IComparer)this);
            int i = vect.length - 1;
            vect[0].m_prev = null;
            vect[0].m_next = vect[1];
            for (int j = 1; j < i; j++) {
                vect[j].m_prev = vect[j-1];
                vect[j].m_next = vect[j + 1];
            }
            vect[i].m_prev = vect[i - 1];
            vect[i].m_next = null;
            // The first node after sorting may differ from the old first child, so the parent's
            // m_child is pointed at it.
            if (vect[0].m_parent != null) vect[0].m_parent.m_child=vect[0];
        }

        if (includeChildren)
          for (int i = 0; i < vect.length; i++){
            if (vect[i].m_child != null) vect[i].m_child.sort(includeChildren);
        }
    };

    /**
     * Returns the ancestor names with the root first, excluding this node's own name, or null when
     * there is no parent. For Root > A > c this gives {"Root","A"}, which find(name, path)
     * accepts.
     */
    public String[] getFullPath() {
        String[] path = null;
        if (m_parent != null) {
            Vector v = new Vector();

            ContourTreeNode parent = m_parent;
            while (parent != null) {
                v.addElement(parent.m_object.getName());
                parent = parent.m_parent;
            }

            int size = v.size();
            path = new String[size];
            for (int i = 0; i < size; i++) {
                path[i] = new String((String) v.elementAt(size - i - 1));
            }
        }

        return path;
    };



    public void addNode(ContourTreeNode node){
        if (node == null) return;
        
        ContourTreeNode last=getLastNode();
        if (last != null) {
            last.m_next=node;
            node.m_prev=last;
            node.m_parent=this;
        } else {
            m_child = node;
            node.m_prev=null;
            node.m_parent=this;
        };
        node.m_next=null;
    }

    private ContourTreeNode  getFirstSibling() {

        ContourTreeNode  cur=this;
        while(true){
          if (cur.m_prev == null) break;
          cur=cur.m_prev;
        }
        return cur;
    }

    /**
     * Counts the previous siblings, which is the position that getNode(int) expects.
     */
    public int getIndex()  {
        ContourTreeNode  cur=m_prev;
        int   i=0;
        while(true){
          if (cur == null) break;
          i++;
          cur=cur.m_prev;
        }
        return i;
    };


    /**
     * Swaps two children by index; equal or negative indices throw. Adjacent nodes need the
     * separate branch because t1.m_next is t2 there, and the neighbour updates would otherwise
     * make a node point to itself. Example: swapping 0 and 1 in A,B,C gives B,A,C with m_child set
     * to B.
     */
    public void changeNodes(int i1,int i2){
        if ((i1 == i2) || (i1 < 0) || (i2 < 0)) throw new IllegalArgumentException();
        ContourTreeNode t1 = getNode(i1);
        ContourTreeNode t2 = getNode(i2);
        int i3;
        if (Math.abs(i1 - i2) > 1) {
          if (t1.m_prev != null) t1.m_prev.m_next = t2;
          if (t1.m_next != null) t1.m_next.m_prev = t2;
          if (t2.m_prev != null) t2.m_prev.m_next = t1;
          if (t2.m_next != null) t2.m_next.m_prev = t1;
          ContourTreeNode tmp = t1.m_next;
          t1.m_next = t2.m_next;
          t2.m_next = tmp;

          tmp = t1.m_prev;
          t1.m_prev = t2.m_prev;
          t2.m_prev = tmp;

        } else {
          ContourTreeNode tmp;
          if (i1 > i2){
            tmp = t1;
            t1 = t2;
            t2 = tmp;
            i3 = i1;
            i1 = i2;
            i2 = i3;
          }

          tmp = t1.m_prev;
          if (t1.m_prev != null) t1.m_prev.m_next = t2;
          t1.m_prev = t2;
          t2.m_prev = tmp;

          tmp = t2.m_next;
          if (t2.m_next != null) t2.m_next.m_prev = t1;
          t2.m_next = t1;
          t1.m_next = tmp;
        }
        if (i1 == 0) m_child = t2;
        else if (i2 == 0) m_child = t1;
    }

    /**
     * Replaces the child list with the non-null entries of nodes, in their array order. If the
     * array has no non-null entry, the existing children stay in place.
     */
    public void setNodes(ContourTreeNode[] nodes){
        if (nodes == null) return;
        int i = 0;

        ContourTreeNode last = null;
        while (i < nodes.length){
          if (nodes[i] == null){
            i++;
            continue;
          } else {
            last = nodes[i];
            last.m_prev = null;
            last.m_parent = this;
            m_child = last;

            i++;
            break;
          }
        }
        while (i < nodes.length){
          if (nodes[i]==null) {
            i++;
            continue;
          }
          last.m_next = nodes[i];
          (nodes[i]).m_prev = last;
          (nodes[i]).m_parent = this;
          last = nodes[i];
          i++;
        }
        if (last != null) last.m_next=null;
    };


    /**
     * Collects this node's whole sibling list, starting from its first sibling, so the result
     * always has at least one element.
     */
    private ContourTreeNode[] getAllSiblings(){
        Vector v = new Vector();
        ContourTreeNode  cur=getFirstSibling();
        while(true){
          v.addElement(cur);
          cur=cur.m_next;
          if (cur == null) break;
        }

        ContourTreeNode[] nodes=new ContourTreeNode[v.size()];
        v.copyInto(nodes);
        return nodes;
    }


    private void init() {
        m_parent = null;
        m_next = null;
        m_prev = null;
        m_child = null;
    }

    public ContourTreeNode find(String  name) {
        return find(name, this);
    };

    public ContourTreeNode find(String  name, String []fullPath) {
       ContourTreeNode resd = getNode(fullPath);
       if (resd != null) {

           resd = find(name, resd);
           if (resd != null) return resd;
           else return null;

       } else return null;
    };

    /**
     * Searches only the direct children of start; a null or empty name, or a start node without
     * children, gives null.
     */
    private ContourTreeNode find(String  name, ContourTreeNode start) {
        if ((start.m_child == null) || (name == null) ||
                (name.length() == 0)) return null;
        ContourTreeNode cur=start.m_child;
        for(;;) {
            if (cur.m_object.getName().equals(name)) return cur;
            cur=cur.m_next;
            if (cur == null) break;
        }
        return null;
    };


}
